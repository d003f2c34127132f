/*
 * Filters BlogNewsFragment's list as the search text changes, and waits until that fragment has
 * built an adapter.
 */
package app.news;

import androidx.appcompat.widget.SearchView;

public class ListQueryListener implements SearchView.OnQueryTextListener{

    public final BlogNewsFragment fragment;

    public ListQueryListener(BlogNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change, including an empty box, is passed to the adapter's filter.
        if(fragment.adapter != null) {
            fragment.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
