/*
 * Tests the today card fragment and two home-screen widget providers against a row stored with
 * TithiRows.put under today's date. The card is added to a bare FragmentActivity and read through
 * its decor view. The widget helper creates a widget through ShadowAppWidgetManager and sends an
 * update broadcast before and after storing the row, checking the rendered views each time.
 */
package com.fenrivik.hamronepalipatro.nepalicalendar;

import static app.calendar.TithiRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.*;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.calendar.NepaliDate;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.worldclock.WorldClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class TodayCardAndWidgetsTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed once per test instance and used both as the stored row's key and as the expected
     * date line.
     */
    final NepaliDate today = today(true);

    @Test
    public void todayCardShowsTodaysBsDateTithiAndEventAndLinksOn() {
        // Stores tithi "t5" and event "feast" for today before the card is created.
        put(app, today.toString(), "t5", "feast", "0");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be read straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TodayDate()).commitNow();
        View card = host.getWindow().getDecorView();

        assertTrue(text(card, R.id.nepali_full_date).startsWith(bsDateLine(today)));
        assertEquals("t5 feast", text(card, R.id.today_patro) + " " + text(card, R.id.today_event));
        // The world clock tile on the card must open WorldClockActivity.
        card.findViewById(R.id.dashboard_world_clock).performClick();
        assertEquals(WorldClockActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    void widget(AppWidgetProvider provider, int layout) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Registers a widget instance with the shadow manager so that updates render into a view
        // the test can read.
        int id = widgets.createWidget(provider.getClass(), layout);
        // Before the first sync there is no row for today: the day's texts stay blank.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        View view = widgets.getViewFor(id);
        assertEquals("", text(view, R.id.w_today_patro));
        assertTrue(text(view, R.id.w_nepali_full_date).startsWith(bsDateLine(today)));
        // The AD date reads like a month name, the day, a comma and a four-digit year.
        assertTrue(text(view, R.id.w_eng_full_date).matches("[A-Z][a-z]+ \\d+, \\d{4}"));
        // The time ends in two Devanagari digits, a colon and two more.
        assertTrue(text(view, R.id.w_today_time).matches(".*[०-९]{2}:[०-९]{2}"));

        put(app, today.toString(), "t5", "feast", "0");
        // A second update must pick up the row stored since the first one, so the provider reads
        // storage on each update.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        view = widgets.getViewFor(id);
        assertEquals("t5 feast", text(view, R.id.w_today_patro) + " " + text(view, R.id.w_today_event));
    }

    @Test
    public void dailyWidgetFillsItsViews() {
        // Both providers are held to the same checks, each with its own layout.
        widget(new MitiWidgetDaily(), R.layout.miti_widget_daily);
    }

    @Test
    public void providerWidgetFillsItsViews() {
        widget(new MitiWidgetProvider(), R.layout.widget_miti);
    }
}
