/*
 * Filters PopularNewsFragment's list as the user types in its search box, and waits until that
 * fragment has an adapter.
 */
package app.news;

import androidx.appcompat.widget.SearchView;

public class PopularQueryListener implements SearchView.OnQueryTextListener{

    public final PopularNewsFragment fragment;

    public PopularQueryListener(PopularNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change, even an emptied box, is sent to the adapter's filter.
        if(fragment.adapter != null) {
            fragment.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
