package app.calendar;

/**
 * Nepali text for dates: Devanagari digits, month names and weekday names.
 */
public class NepaliFormat {

    /** Sunday first, so DAY_OF_WEEK - 1 indexes it; each name ends in "बार". */
    public static final String[] weekdays = {
            "आइतबार", "सोमबार", "मंगलबार", "बुधबार", "बिहीबार", "शुक्रबार", "शनिबार"
    };

    /**
     * Index 0 is बैशाख, which is why format(int) subtracts one.
     */
    public static final String[] months = {
            "बैशाख", "जेठ", "असार", "साउन", "भदौ", "असोज", "कार्तिक", "मंसिर", "पुस", "माघ", "फागुन", "चैत"
    };

    /** The text with every ASCII digit written as a Devanagari digit; other characters stay. */
    public static String format(String text) {
        StringBuilder nepali = new StringBuilder(text);
        for (int i = 0; i < nepali.length(); i++) {
            char c = nepali.charAt(i);
            if (c >= '0' && c <= '9') {
                // The Devanagari digits are consecutive from U+0966, so '7' becomes U+0966 + 7 =
                // U+096D.
                nepali.setCharAt(i, (char) ('\u0966' + (c - '0')));
            }
        }
        return nepali.toString();
    }

    /** The Nepali name of a month, 1 = बैशाख. */
    public static String format(int month) {
        // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        return months[month - 1];
    }
}
