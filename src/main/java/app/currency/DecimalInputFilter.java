package app.currency;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    public Pattern pattern;

    public DecimalInputFilter(int length, int precision) {
        // Up to (length - 1) integer digits, optionally a point and up to (precision - 1) decimals
        pattern = Pattern.compile("[0-9]{0," + (length - 1) + "}+((\\.[0-9]{0," + (precision - 1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the edit is checked; a mismatch rejects the new input
        Matcher matcher = pattern.matcher(dest);
        if(!matcher.matches())
            return "";

        return null;
    }
}
