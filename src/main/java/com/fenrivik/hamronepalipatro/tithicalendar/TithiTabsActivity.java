/*
 * Shows two tabs on one screen. The first is a list of the holidays and event days from today
 * onward, read from the tithi table; the second is a pager of month pages opened at the current
 * Nepali month. Today's Nepali date is computed once from the device clock and feeds both the list
 * query and the pager index. Selecting a tab shows one view and hides the other.
 */
package com.fenrivik.hamronepalipatro.tithicalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CalendarAdapter;
import app.calendar.CalendarPagerAdapter;
import app.calendar.DatabaseHelper;
import app.calendar.NepaliDate;
import app.data2.AdManager;
import app.model.calendar.TithiItem;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Public holidays and auspicious days: a tab listing the coming holidays and events of the tithi
 * table, and a tab of month pages listing each month's days.
 */
public class TithiTabsActivity extends AppCompatActivity {
    public RecyclerView holidayList;
    public ViewPager monthPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tithi_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("सार्वजनिक बिदा तथा शुभ साइत");

        AdManager.loadBannerAd(this);

        // Converts the device's current date to the Nepali calendar; its string form is the lower
        // bound for the holiday query.
        NepaliDate today = new NepaliDate(Calendar.getInstance()).toNepaliDate();

        holidayList = (RecyclerView) findViewById(R.id.holiday_list);
        holidayList.setLayoutManager(new LinearLayoutManager(this));
        // The holiday list is read from the database at this point, before the screen appears.
        holidayList.setAdapter(new CalendarAdapter(loadHolidays(today.toString()), this));

        // One page per month as on the calendar, opening on this month.
        monthPager = (ViewPager) findViewById(R.id.month_pager);
        monthPager.setAdapter(new CalendarPagerAdapter(getSupportFragmentManager(), 1));
        // Counts months from month 1 of year 2000: year 2080, month 5 gives 80 * 12 + 4 = 964.
        monthPager.setCurrentItem((today.year - 2000) * 12 + today.month - 1);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("बिदा तथा पर्व"));
        tabLayout.addTab(tabLayout.newTab().setText("मासिक तिथि"));
        // The listener is added after the tabs, so the first selection does not reach it and the
        // starting visibility of both views comes from the layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holidayList.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                monthPager.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** The days from {@code fromDate} (BS key) on that are holidays or have an event, in order. */
    public ArrayList<TithiItem> loadHolidays(String fromDate) {
        ArrayList<TithiItem> days = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        // Keeps rows dated on or after fromDate that are holidays or carry event text, compared as
        // stored. The bound is passed as a query argument, not joined into the SQL.
        Cursor cursor = db.rawQuery("SELECT * FROM tithi WHERE date >= ? AND (holiday = '1' OR extra != '') ORDER BY date",
                new String[]{fromDate});
        while (cursor.moveToNext()) {
            TithiItem day = new TithiItem();
            day.nepaliDate = cursor.getString(cursor.getColumnIndex("nep_date"));
            String extra = cursor.getString(cursor.getColumnIndex("extra"));
            // A holiday with no event text gets the generic public holiday label.
            day.event = extra.isEmpty() ? getString(R.string.public_holiday) : extra;
            day.tithi = cursor.getString(cursor.getColumnIndex("tithi"));
            day.dayOfWeek = cursor.getString(cursor.getColumnIndex("day"));
            // Removes every dash, so a date such as 2080-05-03 becomes 20800503.
            day.daySorting = cursor.getString(cursor.getColumnIndex("date")).replace("-", "");
            days.add(day);
        }
        cursor.close();
        // The cursor is closed before the helper that owns the database.
        helper.close();
        return days;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
