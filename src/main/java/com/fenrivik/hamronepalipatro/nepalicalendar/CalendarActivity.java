/*
 * Shows a month-by-month calendar in a ViewPager whose pages come from CalendarPagerAdapter, and
 * opens on the page for the current Nepali month. The page index comes from the Nepali year and
 * month of the device's current time. It is computed in onCreate, and again when the refresh menu
 * item calls goToToday. The home item starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, while
 * onSupportNavigateUp goes back. The static current field is set at the end of onCreate, so it
 * holds the most recently created instance.
 */
package com.fenrivik.hamronepalipatro.nepalicalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.CalendarPagerAdapter;
import app.calendar.NepaliDate;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.Calendar;

public class CalendarActivity extends AppCompatActivity {
    /**
     * Assigned only at the end of onCreate, so it stays null until the first instance has been
     * created.
     */
    public static CalendarActivity current;
    public ViewPager pager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The index counts months from year 2000, month 1 as page 0, with month taken as 1-based:
     * Nepali 2080 month 3 gives 80 * 12 + 3 - 1 = 962.
     */
    public void goToToday() {
        NepaliDate now = new NepaliDate(Calendar.getInstance()).toNepaliDate();
        pager.setCurrentItem((now.year - 2000) * 12 + now.month - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pager = (ViewPager) findViewById(R.id.calendarPager);
        pager.setOffscreenPageLimit(1);

        pager.setAdapter(new CalendarPagerAdapter(getSupportFragmentManager(), 0));

        NepaliDate now = new NepaliDate(Calendar.getInstance()).toNepaliDate();
        pager.setCurrentItem((now.year - 2000) * 12 + now.month - 1);

        current = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calendar_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.refreshcalendar:
                goToToday();
                return true;
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
