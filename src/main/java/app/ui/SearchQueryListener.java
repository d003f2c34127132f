/*
 * Filters RadioFragment's station list as the search text changes by handing each new text to the
 * adapter's filter; submitting does nothing extra.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final RadioFragment fragment;

    public SearchQueryListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // No adapter exists until the first station load succeeds, so typing before then has no
        // effect.
        if (fragment.radioAdapter != null) {
            fragment.radioAdapter.getFilter().filter(newText);
        }

        return true;
    }
}
