package app.currency;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the conversion after every edit of the amount, like the two spinner listeners.
 */
public class AmountTextWatcher implements TextWatcher {

    public final CurrencyConverterFragment fragment;

    public AmountTextWatcher(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        CurrencyConverterFragment.convert(fragment);
    }
}
