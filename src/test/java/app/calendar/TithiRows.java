package app.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/** Test helpers: days in the tithi table, today in BS, view text. */
public class TithiRows {

    public static void put(Context context, String date, String tithi, String extra, String holiday) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // All seven columns are filled. The nep and eng texts are made from the date so rows for
        // different days differ.
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO tithi VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{date, "nep " + date, "eng " + date, extra, tithi, holiday, "day"});
        helper.close();
    }

    // Nepal time is how the today card and the widgets count today.
    public static NepaliDate today(boolean nepalTime) {
        // The fixed +05:45 offset and the device zone can name different days near midnight.
        // Callers pick the one the screen under test uses.
        return new NepaliDate(nepalTime ? Calendar.getInstance(TimeZone.getTimeZone("GMT+05:45"))
                : Calendar.getInstance()).toNepaliDate();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String bsDateLine(NepaliDate d) {
        // Builds the BS date text as the screen shows it: month, then day, a comma, the year and a
        // trailing space.
        return NepaliFormat.format(d.month) + " " + NepaliFormat.format(d.day + ", " + d.year + " ");
    }
}
