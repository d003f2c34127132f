/*
 * Filters LatestNewsFragment's list as the search text changes, and does nothing until that
 * fragment has an adapter.
 */
package app.news;

import androidx.appcompat.widget.SearchView;

public class LatestQueryListener implements SearchView.OnQueryTextListener{

    public final LatestNewsFragment fragment;

    public LatestQueryListener(LatestNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change, even clearing the box, is handed to the adapter's filter.
        if(fragment.adapter != null) {
            fragment.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
