/*
 * Robolectric tests of the tithi calendar tabs. Each test first stores rows through TithiRows.put,
 * keyed by Nepali date strings, and then builds TithiTabsActivity. The first tab lists coming
 * holidays with a countdown and the Gregorian date. Tab 1 holds a month pager whose current page
 * lists that month's days. The second test scrolls a month page and checks that no visible day is
 * left red.
 */
package com.fenrivik.hamronepalipatro.tithicalendar;

import static app.calendar.TithiRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.*;

import com.fenrivik.hamronepalipatro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TithiTabsActivityTest {

    @Test
    public void listsComingHolidaysAndAMonthPageListsItsDays() {
        Application app = RuntimeEnvironment.getApplication();
        NepaliDate today = today(false);
        Calendar in3 = Calendar.getInstance();
        // in3 is a Gregorian date three days ahead. Its Nepali form becomes the row key, and its
        // Gregorian form is what t_engdate is expected to show.
        in3.add(Calendar.DATE, 3);
        put(app, "2080-01-01", "t", "", "1");
        put(app, today.toString(), "ta", "feast", "0");
        put(app, new NepaliDate(in3).toNepaliDate().toString(), "tb", "", "1");

        TithiTabsActivity activity = Robolectric.buildActivity(TithiTabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.holidayList.getAdapter().getItemCount());
        // Today's row comes first and shows its own event text.
        assertEquals("feast आज", text(activity.holidayList.getChildAt(0), R.id.event_text)
                + " " + text(activity.holidayList.getChildAt(0), R.id.days_counter));
        View later = activity.holidayList.getChildAt(1);
        // The later row has empty event text, so it is expected to show R.string.public_holiday,
        // then its days-left counter, then its Gregorian date formatted as "MMMMM dd, yyyy".
        assertEquals(app.getString(R.string.public_holiday) + " ३ दिन बाँकी " + new SimpleDateFormat("MMMMM dd, yyyy").format(in3.getTime()),
                text(later, R.id.event_text) + " " + text(later, R.id.days_counter) + " " + text(later, R.id.t_engdate));

        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // For the pager's current position, instantiateItem gives back the page fragment the pager
        // already holds, so its view is the one on screen.
        TithiFragment page = (TithiFragment) activity.monthPager.getAdapter().instantiateItem(activity.monthPager, activity.monthPager.getCurrentItem());
        View row = ((RecyclerView) page.getView().findViewById(R.id.tithi_list)).getChildAt(0);
        // The first laid-out row of the month page is expected to be today's. It shows the day
        // number through NepaliFormat, followed by the two text fields stored for today.
        assertEquals(NepaliFormat.format("" + today.day) + " ta feast", text(row, R.id.event_date) + " "
                + text(row, R.id.event_text1) + " " + text(row, R.id.event_text2));
    }

    @Test
    public void aMonthPageScrolledDownShowsOnlyTheHolidayRed() {
        NepaliDate today = today(false);
        // monthLengths is indexed by year minus 2000 and by month minus 1, so the loop writes a
        // row for every day of the current Nepali month. Only day 1 is marked "1".
        for (int d = 1; d <= CalendarData.monthLengths[today.year - 2000][today.month - 1]; d++)
            put(RuntimeEnvironment.getApplication(), new NepaliDate(today.year, today.month, d).toString(), "t", "", d == 1 ? "1" : "0");

        TithiTabsActivity activity = Robolectric.buildActivity(TithiTabsActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TithiFragment page = (TithiFragment) activity.monthPager.getAdapter().instantiateItem(activity.monthPager, activity.monthPager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.tithi_list);
        // Thirty scrolls of 50 px move the list by 1500 px. This carries day 1 off screen, so rows
        // that are bound again after showing it must drop its colour.
        for (int i = 0; i < 30; i++)
            list.scrollBy(0, 50);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView date = list.getChildAt(i).findViewById(R.id.event_date);
            // The date text is the failure message, so a failing assertion names the day that
            // stayed red.
            assertNotEquals(date.getText().toString(), Color.RED, date.getCurrentTextColor());
        }
    }
}
