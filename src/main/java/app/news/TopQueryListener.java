/*
 * Filters TopNewsFragment's list as the search text changes, and does nothing until that fragment
 * has an adapter.
 */
package app.news;

import androidx.appcompat.widget.SearchView;

public class TopQueryListener implements SearchView.OnQueryTextListener{

    public final TopNewsFragment fragment;

    public TopQueryListener(TopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change, including clearing the box, goes to the adapter's filter.
        if(fragment.adapter != null) {
            fragment.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
