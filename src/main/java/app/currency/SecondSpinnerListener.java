/*
 * Reruns the conversion when the second currency spinner changes, so the result always reflects
 * the pair selected right now.
 */
package app.currency;

import android.view.View;
import android.widget.AdapterView;

public class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CurrencyConverterFragment fragment;

    public SecondSpinnerListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        CurrencyConverterFragment.convert(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) { }
}
