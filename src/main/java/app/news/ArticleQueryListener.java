/*
 * Filters the list of a NewsSectionFragment as the user types in its search box, and does nothing
 * until that fragment has an adapter.
 */
package app.news;

import androidx.appcompat.widget.SearchView;

public class ArticleQueryListener implements SearchView.OnQueryTextListener{

    public final NewsSectionFragment fragment;

    public ArticleQueryListener(NewsSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change is passed to the adapter's filter, including a cleared box.
        if(fragment.adapter != null) {
            fragment.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
