/*
 * Reruns the conversion whenever the user picks an item in the first currency spinner, so the
 * result follows the chosen pair.
 */
package app.currency;

import android.view.View;
import android.widget.AdapterView;

public class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CurrencyConverterFragment fragment;

    public FirstSpinnerListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        CurrencyConverterFragment.convert(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) { }
}
