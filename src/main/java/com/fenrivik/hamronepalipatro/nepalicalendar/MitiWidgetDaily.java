/*
 * A home-screen widget that redraws every placed instance on any broadcast it receives. Each
 * redraw shows the English and Nepali dates, the weekday, the database texts for the Nepali date,
 * and the 12-hour time with a separate time-of-day word, all read in the fixed GMT+05:45 zone. The
 * Nepali date from NepaliDate also forms the key passed to DatabaseHelper.findByDate. Each pass
 * re-arms an alarm that sends the same broadcast back to this class near the next minute, which
 * keeps the clock moving. Tapping the widget opens CalendarActivity.
 */
package com.fenrivik.hamronepalipatro.nepalicalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.RemoteViews;

import app.calendar.DatabaseHelper;
import app.calendar.NepaliDate;
import app.calendar.NepaliFormat;

import com.fenrivik.hamronepalipatro.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MitiWidgetDaily extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        ComponentName provider = new ComponentName(context, MitiWidgetDaily.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With no placed widgets the loop body never runs, so no alarm is set and the minute
        // refresh stops until another broadcast arrives.
        int[] widgets = manager.getAppWidgetIds(provider);

        for (int widget : widgets) {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.miti_widget_daily);
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:45"));
            String englishDate = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " "
                    + cal.get(Calendar.DAY_OF_MONTH) + ", " + cal.get(Calendar.YEAR);
            view.setTextViewText(R.id.w_eng_full_date, englishDate);

            String day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
            view.setTextViewText(R.id.day, day);


            NepaliDate nd = new NepaliDate(cal).toNepaliDate();


            String nMonth = NepaliFormat.format(nd.month) + " ";
            String nDay = NepaliFormat.format(nd.day + ", ");
            String nYear = NepaliFormat.format(nd.year + " ");
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6
            // into the weekday names.
            String nWeekDay = NepaliFormat.weekdays[cal.get(Calendar.DAY_OF_WEEK) - 1];
            // Key is zero-padded year-month-day, e.g. 2080-03-05, and must match the format
            // findByDate looks up.
            String dateKey = String.format("%04d-%02d-%02d", nd.year, nd.month, nd.day);

            DatabaseHelper mydb = new DatabaseHelper(context);
            Pair<String, String> patroEvent = mydb.findByDate(dateKey);
            // No row yet (before the first sync): both texts stay blank, as on TodayDate.
            if (patroEvent == null) {
                patroEvent = new Pair<>("", "");
            }

            view.setTextViewText(R.id.w_today_patro, patroEvent.first);
            view.setTextViewText(R.id.w_today_event, patroEvent.second);

            // The first database text is appended after the weekday; when there is no row, only
            // the separator is added.
            String tithiPart = " ," + patroEvent.first;


            view.setTextViewText(R.id.w_nepali_full_date, nMonth + nDay + nYear + nWeekDay + tithiPart);

            // HOUR is the 12-hour field (0-11, 0 shown as 12), so the time-of-day word below tells
            // morning from night.
            String hour = String.format("%02d", cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR));
            String min = String.format("%02d", cal.get(Calendar.MINUTE));

            hour = NepaliFormat.format(hour);
            min = NepaliFormat.format(min);
            String timeOfDay = null;
            int hr = cal.get(Calendar.HOUR_OF_DAY);
            // The ranges cover every hour from 0 to 23, so timeOfDay is never left null; hours 0
            // to 5 and 20 to 23 share the same word.
            if (hr >= 0 && hr < 6) {
                timeOfDay = "रातिको";
            } else if (hr >= 6 && hr < 12) {
                timeOfDay = "बिहानको";
            } else if (hr >= 12 && hr < 17) {
                timeOfDay = "दिनको";
            } else if (hr >= 17 && hr < 20) {
                timeOfDay = "साँझको";
            } else if (hr >= 20) {
                timeOfDay = "रातिको";
            }

            view.setTextViewText(R.id.w_today_time, hour + ":" + min);
            view.setTextViewText(R.id.w_daytime_state, timeOfDay);

            int secs = cal.get(Calendar.SECOND);
            // Delay to the next whole minute: at 10:15:42 the seconds field is 42, giving (60 -
            // 42) * 1000 = 18000 ms.
            int millis = (60 - secs) * 1000;

            Intent updateIntent = new Intent(context, MitiWidgetDaily.class);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, updateIntent, 0);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // The same context, request code 0 and intent yield the same PendingIntent, so
            // cancelling first leaves one pending alarm however many widgets the loop visits.
            // ELAPSED_REALTIME does not wake a sleeping device; the alarm is delivered once the
            // device wakes.
            am.cancel(pi);
            am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + millis, pi);

            Intent calendarIntent = new Intent(context, CalendarActivity.class);
            PendingIntent openCalendar = PendingIntent.getActivity(context, 0, calendarIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            view.setOnClickPendingIntent(R.id.widget, openCalendar);

            manager.updateAppWidget(widget, view);

        }

    }
}
