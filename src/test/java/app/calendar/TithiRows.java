package app.calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

/** Test helper: days in the tithi table, and today in BS. */
public class TithiRows {

    public static void put(Context context, String date, String tithi, String extra, String holiday) {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO tithi VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{date, "nep " + date, "eng " + date, extra, tithi, holiday, "day"});
        helper.close();
    }

    /** In the device zone, or in Nepal time as the today card and the widgets count it. */
    public static NepaliDate today(boolean nepalTime) {
        return new NepaliDate(nepalTime ? Calendar.getInstance(TimeZone.getTimeZone("GMT+05:45"))
                : Calendar.getInstance()).toNepaliDate();
    }

    /** "month day, year " as the today card and the widgets start their BS date. */
    public static String bsDateLine(NepaliDate d) {
        return NepaliFormat.format(d.month) + " " + NepaliFormat.format(d.day + ", " + d.year + " ");
    }
}
