/*
 * A fragment that, when its view is created, fills a dashboard card with today's English and
 * Nepali dates in the fixed GMT+05:45 zone and the database texts stored for the Nepali date. It
 * also shows the 12-hour time with a time-of-day word, plus an icon and an English greeting chosen
 * by hour. Two buttons start WorldClockActivity and CalendarActivity. Everything is computed once
 * per onCreateView, and the shown code sets no timer, so the time shown stays as it was when the
 * view was built.
 */
package com.fenrivik.hamronepalipatro.nepalicalendar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.calendar.DatabaseHelper;
import app.calendar.NepaliDate;
import app.calendar.NepaliFormat;
import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.worldclock.WorldClockActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TodayDate extends Fragment {

    /**
     * Bound in onCreateView, so these are null before it runs.
     */
    public TextView nepaliFullDate, engFullDate, todayTime, todayEvent, todayPatro;
    public TextView greetingText;
    public ImageView dayIcon;
    public Button worldClockButton, calendarButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View todaysview = inflater.inflate(R.layout.activity_today, container, false);

        nepaliFullDate = todaysview.findViewById(R.id.nepali_full_date);
        engFullDate = todaysview.findViewById(R.id.eng_full_date);
        todayTime = todaysview.findViewById(R.id.today_time);
        todayEvent = todaysview.findViewById(R.id.today_event);
        todayPatro = todaysview.findViewById(R.id.today_patro);
        dayIcon = todaysview.findViewById(R.id.day_icon);
        CardView todayCardView = todaysview.findViewById(R.id.today_cardview);
        greetingText = todaysview.findViewById(R.id.greetings_today);

        worldClockButton = todaysview.findViewById(R.id.dashboard_world_clock);
        calendarButton = todaysview.findViewById(R.id.dashboard_calendar);

        worldClockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorldClockActivity.class);
                startActivity(intent);
                // Runs after the world clock screen is requested and is passed the hosting
                // activity.
                AdManager.initInterstitialAd(getActivity());
            }
        });

        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                startActivity(intent);

            }
        });

        // The fixed +05:45 offset makes every field below use that zone whatever the device's own
        // time zone is.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:45"));
        String englishDate = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " "
                + cal.get(Calendar.DAY_OF_MONTH) + ", " + cal.get(Calendar.YEAR);
        engFullDate.setText(englishDate);

        String day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);

        NepaliDate nd = new NepaliDate(cal).toNepaliDate();

        String nMonth = NepaliFormat.format(nd.month) + " ";
        String nDay = NepaliFormat.format(nd.day + ", ");
        String nYear = NepaliFormat.format(nd.year + " ");
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting 1 indexes the weekday
        // names from 0.
        String nWeekDay = NepaliFormat.weekdays[cal.get(Calendar.DAY_OF_WEEK) - 1];

        nepaliFullDate.setText(nMonth + nDay + nYear + nWeekDay);

        // The key is formed from the Nepali date, zero-padded as year-month-day: 2080-03-05.
        String dateKey = String.format("%04d-%02d-%02d", nd.year, nd.month, nd.day);
        // A null result means there is no row for the date, and both texts are cleared. Otherwise
        // the first text fills the patro view and the second fills the event view.
        if (new DatabaseHelper(getActivity()).findByDate(dateKey) != null) {
            Pair<String, String> patroEvent = new DatabaseHelper(getActivity()).findByDate(dateKey);
            todayEvent.setText(patroEvent.second);
            todayPatro.setText(patroEvent.first);
        } else {
            todayEvent.setText("");
            todayPatro.setText("");
        }

        // 12-hour value (1-12); the Nepali word before it carries morning or night.
        String hour = String.format("%02d", cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR));
        String min = String.format("%02d", cal.get(Calendar.MINUTE));

        hour = NepaliFormat.format(hour);
        min = NepaliFormat.format(min);
        String timeOfDay = null;
        int hr = cal.get(Calendar.HOUR_OF_DAY);
        // These bands differ from the widgets: here hour 5 already counts toward the morning band
        // and its icon. Every hour from 0 to 23 takes one branch, so timeOfDay is never null.
        // Hours before 5 and from 20 on show the night icon with the evening greeting.
        if (hr >= 0 && hr < 5) {
            dayIcon.setImageResource(R.drawable.ic_night);
            timeOfDay = "रातिको";
            greetingText.setText("Good Evening!");
        } else if (hr >= 5 && hr < 12) {
            dayIcon.setImageResource(R.drawable.ic_morning);
            timeOfDay = "बिहानको";
            greetingText.setText("Good Morning!");
        } else if (hr >= 12 && hr < 17) {
            dayIcon.setImageResource(R.drawable.ic_day);
            timeOfDay = "दिनको";
            greetingText.setText("Good Afternoon!");
        } else if (hr >= 17 && hr < 20) {
            dayIcon.setImageResource(R.drawable.ic_evening);
            timeOfDay = "साँझको";
            greetingText.setText("Good Evening!");
        } else if (hr >= 20) {
            dayIcon.setImageResource(R.drawable.ic_night);
            timeOfDay = "रातिको";
            greetingText.setText("Good Evening!");
        }
        // Example: at 07:30, HOUR is 7, so the text is the word for the 5 to 11 band, a space,
        // then the Nepali-formatted 07:30.
        todayTime.setText(timeOfDay + " " + hour + ":" + min);
        return todaysview;
    }
}
