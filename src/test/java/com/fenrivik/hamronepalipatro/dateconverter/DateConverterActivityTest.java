/*
 * Converts dates both ways by typing into the converter screen's year, month and day fields and
 * pressing its button. It also checks that years outside the conversion table, or a day 32, leave
 * the result empty and show a toast.
 */
package com.fenrivik.hamronepalipatro.dateconverter;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrivik.hamronepalipatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateConverterActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly built
     * activity.
     */
    final DateConverterActivity activity = Robolectric.buildActivity(DateConverterActivity.class).setup().get();

    String convert(boolean fromAd, String ymd) {
        // Each array holds the year, month and day fields, the convert button and the result view,
        // in that order. The first array is for AD to BS, the second for BS to AD.
        int[] ids = fromAd ? new int[]{R.id.ad_year, R.id.ad_month, R.id.ad_day, R.id.ad_to_bs_btn, R.id.bs_result}
                : new int[]{R.id.bs_year, R.id.bs_month, R.id.bs_day, R.id.bs_to_ad_btn, R.id.ad_result};
        String[] parts = ymd.split("-");
        // The input must have exactly three dash-separated parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) ((EditText) activity.findViewById(ids[i])).setText(parts[i]);
        activity.findViewById(ids[3]).performClick();
        return ((TextView) activity.findViewById(ids[4])).getText().toString();
    }

    @Test
    public void convertsBothWays() {
        assertEquals("२०८१ बैशाख १, शनिबार", convert(true, "2024-4-13"));
        assertEquals("April 14, 2025, Monday", convert(false, "2082-1-1"));
    }

    @Test
    public void rejectsADateOutsideTheTableWithAMessage() {
        String[] dates = {"1943-4-13", "2034-4-14", "2091-1-1", "2081-1-32"};
        for (int i = 0; i < 4; i++) {
            // The toast record is cleared before each date, so the non-null check refers to that
            // date's conversion. The condition i < 2 sends the first two dates as AD and the last
            // two as BS.
            ShadowToast.reset();
            assertEquals("", convert(i < 2, dates[i]));
            assertNotNull(ShadowToast.getLatestToast());
        }
    }
}
