/*
 * Filters the fragment's country list as the search text changes. On each change it keeps the
 * countries whose name contains the typed text, ignoring case, and puts a new CountryAdapter over
 * that subset into the fragment's list view. It reads and writes the fragment's countries,
 * adapter, activity and listView fields directly.
 */
package app.worldclock;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    public final CountryListFragment fragment;

    public SearchTextWatcher(CountryListFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        int textLength = s.length();
        ArrayList<CountryModel> filteredArrayList = new ArrayList<CountryModel>();

        for (CountryModel country : fragment.countries) {
            // A name shorter than the query cannot contain it, so it is skipped early; for
            // example, the query "nepal" (5 characters) skips "Peru" (4).
            if (textLength <= country.countryName.length()) {
                if (country.countryName.toLowerCase().contains(s.toString().toLowerCase())) {
                    filteredArrayList.add(country);
                }
            }
        }
        // A fresh adapter is built on every change. An empty query matches every country, so
        // clearing the text shows the full list again.
        fragment.adapter = new CountryAdapter(fragment.activity, filteredArrayList);
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
