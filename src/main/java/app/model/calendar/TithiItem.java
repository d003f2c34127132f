package app.model.calendar;

import app.calendar.CalendarData;
import app.calendar.NepaliDate;

import java.text.SimpleDateFormat;

/**
 * One day of the holidays list: its BS date text, event, tithi and weekday.
 */
public class TithiItem {
    public String nepaliDate;
    public String event;
    public String tithi;
    public String dayOfWeek;
    /** The BS date as digits, yyyyMMdd, which also orders the days. */
    public String daySorting;

    /** The AD date, e.g. "January 05, 2020". */
    public String getEnglishDate() {
        // e.g. "20761015" gives year 20761015 / 10000 = 2076, month 207610 % 100 = 10 and day 15.
        int bs = Integer.parseInt(daySorting);
        NepaliDate ad = CalendarData.toEnglish(new NepaliDate(bs / 10000, bs / 100 % 100, bs % 100));
        // MMMMM gives the full month name; the formatter uses the device's default locale.
        return new SimpleDateFormat("MMMMM dd, yyyy").format(ad.toCalendar().getTime());
    }
}
