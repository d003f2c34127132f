/*
 * Robolectric tests for the paged calendar. open() builds the activity, page() fetches the
 * fragment at the pager's current position, and title() reads that page's month heading. Tests
 * check the month shown, navigation with the arrows and the menu, restored state, and how rows
 * stored with TithiRows.put appear in the events list and the day grid. Pager positions count
 * months from BS 2000 month 1.
 */
package com.fenrivik.hamronepalipatro.nepalicalendar;

import static app.calendar.TithiRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.*;

import com.fenrivik.hamronepalipatro.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Idles first so that pending pager and fragment work finishes. For a page the adapter already
     * holds, instantiateItem returns that fragment rather than a new one.
     */
    public static CalendarFragment page(CalendarActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CalendarFragment) activity.pager.getAdapter().instantiateItem(activity.pager, activity.pager.getCurrentItem());
    }

    public static CalendarActivity open() {
        return Robolectric.buildActivity(CalendarActivity.class).setup().get();
    }

    static String title(CalendarActivity activity) {
        return text(page(activity).getView(), R.id.monthYear);
    }

    @Test
    public void opensOnTodaysMonthPagesAndGoesBackToToday() {
        NepaliDate today = today(false);
        CalendarActivity activity = open();
        // The heading begins with today's year and month, both formatted by NepaliFormat.
        assertTrue(title(activity).startsWith(NepaliFormat.format(today.year + " ") + NepaliFormat.format(today.month)));

        page(activity).getView().findViewById(R.id.next_text).performClick();
        // month % 12 + 1 wraps month 12 to 1 for the next page.
        assertTrue(title(activity).contains(NepaliFormat.format(today.month % 12 + 1)));

        shadowOf(activity).clickMenuItem(R.id.refreshcalendar);
        // The refresh item returns to today's page: for example, year 2081 month 5 gives 81 * 12 +
        // 4 = 976.
        assertEquals((today.year - 2000) * 12 + today.month - 1, activity.pager.getCurrentItem());
    }

    @Test
    public void theArrowsMoveThePagerAfterARotation() {
        // Recreated before tapping, so the arrows must drive the pager of the new activity
        // instance.
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().recreate().get();
        int shown = activity.pager.getCurrentItem();
        page(activity).getView().findViewById(R.id.next_text).performClick();
        assertEquals(shown + 1, activity.pager.getCurrentItem());
        page(activity).getView().findViewById(R.id.previous_text).performClick();
        assertEquals(shown, activity.pager.getCurrentItem());
    }

    @Test
    public void aRestoredPageShowsItsOwnMonth() {
        NepaliDate today = today(false);
        Bundle saved = new Bundle();
        // Saves state from one activity and restores a second from it. The restored page must
        // still show today's month.
        Robolectric.buildActivity(CalendarActivity.class).setup().saveInstanceState(saved);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup(saved).get();
        assertTrue(title(activity).startsWith(NepaliFormat.format(today.year + " ") + NepaliFormat.format(today.month)));
    }

    @Test
    public void aRowInAnotherMonthCountsTheDaysFromToday() {
        NepaliDate today = today(false);
        // Previous month, with month 1 wrapping to month 12 of the year before.
        int year = today.month == 1 ? today.year - 1 : today.year, month = today.month == 1 ? 12 : today.month - 1;
        // Stores a row on the 1st of the previous month so the events list on that page has one
        // row.
        put(RuntimeEnvironment.getApplication(), new NepaliDate(year, month, 1).toString(), "t", "", "0");

        CalendarActivity activity = open();
        page(activity).getView().findViewById(R.id.previous_text).performClick();
        View row = ((RecyclerView) page(activity).getView().findViewById(R.id.events_list)).getChildAt(0);
        // Days back from today to the 1st of last month: the days already past this month plus
        // last month's length, e.g. day 10 after a 31-day month gives 40. monthLengths is indexed
        // by year - 2000 and month - 1.
        int ago = today.day - 1 + CalendarData.monthLengths[year - 2000][month - 1];
        assertEquals(" \u2022 " + NepaliFormat.format("" + ago) + " दिन पहिले", text(row, R.id.days_counter));
    }

    @Test
    public void aHolidayOnAWeekdayShowsRedBesideItsAdDay() {
        NepaliDate today = today(false), ad;
        // Finds the first day this month, other than today, whose AD date is not a Saturday, so
        // any red colour must come from the stored holiday flag.
        int d = 0;
        do ad = CalendarData.toEnglish(new NepaliDate(today.year, today.month, ++d));
        while (d == today.day || ad.toCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY);
        // The final "1" marks the chosen day's row, unlike the "0" rows elsewhere.
        put(RuntimeEnvironment.getApplication(), new NepaliDate(today.year, today.month, d).toString(), "t", "", "1");

        CalendarFragment page = page(open());
        // dayOffset is the number of grid cells before day 1, so day d sits at dayOffset + d - 1.
        View cell = page.calendarGrid.getChildAt(page.calendarAdapter.dayOffset + d - 1);
        TextView nepali = cell.findViewById(R.id.nepaliDate);
        // The cell pairs the BS day in NepaliFormat with the AD day of the month.
        assertEquals(NepaliFormat.format("" + d) + " " + ad.day, nepali.getText() + " " + text(cell, R.id.englishDate));
        assertEquals(page.getResources().getColor(R.color.md_red_800), nepali.getCurrentTextColor());
    }
}
