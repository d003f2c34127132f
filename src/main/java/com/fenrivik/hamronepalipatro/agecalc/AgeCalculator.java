/*
 * Computes a person's age and the time left until their next birthday from a date picked in a
 * spinner date picker. Tapping the date box opens the picker. onDateSet stores the choice in
 * birthDate as a "yyyyMMdd" string, then calls calculateAge and updateNextBirthday, which both
 * parse that string back through the shared dateFormat. Both turn a millisecond difference into
 * calendar units by treating it as an instant after the 1970 epoch and reading that instant's
 * fields. Results are shown through AdManager.animateCounter on the counter views and, for the
 * age, in a Snackbar; the hidden result layouts become visible after both calculations.
 */
package com.fenrivik.hamronepalipatro.agecalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import com.google.android.material.snackbar.Snackbar;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.tsongkha.spinnerdatepicker.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Calculate age from date of birth input
 */
public class AgeCalculator extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public TextView dateTextView;
    /**
     * Created in onCreate; calculateAge and updateNextBirthday both depend on it, so neither may
     * run before onCreate.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Default birth date used until the picker sets one. Both calculations parse this field, so it
     * must stay in yyyyMMdd form.
     */
    public String birthDate = "19900101";
    public TextView remainingDaysText;
    public LinearLayout ageDisplayLayout, nextBdayLayout, dateInputLayout;

    public TextView ageYear, ageMonth, ageDay, nextBdayMonth, nextBdayDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_calculator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("उमेर क्यालकुलेटर");

        AdManager.loadBannerAd(this);

        dateInputLayout = findViewById(R.id.textboxwithicon);

        Button calculateAgeBtn = (Button) findViewById(R.id.calculate_age_btn);
        dateTextView = (TextView) findViewById(R.id.date_textview);
        remainingDaysText = (TextView) findViewById(R.id.remaining_days_text);
        ageDisplayLayout = findViewById(R.id.age_display_layout);
        nextBdayLayout = findViewById(R.id.next_bday_layout);

        ageYear = findViewById(R.id.age_year);
        ageMonth = findViewById(R.id.age_month);
        ageDay = findViewById(R.id.age_day);

        nextBdayMonth = findViewById(R.id.next_bday_month);
        nextBdayDay = findViewById(R.id.next_bday_day);

        // Dates are kept as strings in the format yyyyMMdd
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        dateInputLayout.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the picker on 1990, with today's month and day preselected.
                showDatePicker(1990, R.style.DatePickerSpinner);
            }
        }));

    }

    /**
     * Sets the Calendar to the epoch plus the gap between the birth date and now. It takes YEAR
     * minus 1970 as the years, the zero-based MONTH as the months and DAY_OF_MONTH minus 1 as the
     * days, so month lengths come from 1970 onward. For example, a 45-day gap lands on 15 February
     * 1970 and gives 0 years, 1 month and 14 days.
     */
    public void calculateAge() {
        Calendar calendar = Calendar.getInstance();
        // This starting value is kept only if parsing fails; it is the time held by the
        // formatter's own calendar.
        Date selectedDate = dateFormat.getCalendar().getTime();

        try {
            selectedDate = dateFormat.parse(birthDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Get current datetime
        Date currentDate = new Date();

        // Get current date in milliseconds
        long time = currentDate.getTime();

        // Get difference in milliseconds
        long difference = time - selectedDate.getTime();

        // Get correct age in year month and day from difference in milliseconds
        calendar.setTimeInMillis(difference);
        int ageYearV = calendar.get(Calendar.YEAR) - 1970;
        int ageMonthV = calendar.get(Calendar.MONTH);
        int ageDayV = calendar.get(Calendar.DAY_OF_MONTH) - 1;


        // Animate Counters
        AdManager.animateCounter(0, ageYearV, ageYear);
        AdManager.animateCounter(0, ageMonthV, ageMonth);
        AdManager.animateCounter(0, ageDayV, ageDay);


        String age = "Your age is " + String.valueOf(ageYearV)
                + " Years "
                + String.valueOf(ageMonthV)
                + " Months "
                + String.valueOf(ageDayV)
                + " Days";

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), age, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        snackbar.show();

        // The same Calendar is reused to read the birth date back. MONTH is zero-based, so 1 is
        // added for display, giving "1990 / 1 / 1" for the default.
        calendar.setTimeInMillis(selectedDate.getTime());

        String birthdayDate = String.valueOf(calendar.get(Calendar.YEAR))
                + " / " + String.valueOf(calendar.get(Calendar.MONTH) + 1)
                + " / " + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        // Set selected date into date_textview
        dateTextView.setText(birthdayDate);
    }

    /**
     * The year argument sets only the year of the preselected date, while the month and day come
     * from today. The allowed range runs from 1 January 1900 to today.
     */
    public void showDatePicker(int year, int spinnerTheme) {
        Calendar calendar = Calendar.getInstance();
        // Get current datetime
        Date currentDate = new Date();
        // Get current date in milliseconds
        calendar.setTimeInMillis(currentDate.getTime());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar mindate = new GregorianCalendar(1980, 0, 1);
        Calendar minD = new GregorianCalendar(1900, 0, 1);
        Calendar maxDate = new GregorianCalendar(2100, 0, 1);
        Calendar defaultDate = new GregorianCalendar(year, currentMonth, currentDay);
        Calendar maxD = new GregorianCalendar(currentYear, currentMonth, currentDay);
        // Throws if the device date is on or before 1 January 1900, where the allowed range would
        // be empty.
        if (maxD.getTime().getTime() <= minD.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        }
        DatePickerDialog dialog = new DatePickerDialog(this, -1, spinnerTheme, this, defaultDate, minD, maxD, true, true);
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds this year's birthday from today's year and the birth month and day, and uses next
     * year's instead if that date is today or already past. The remaining milliseconds become
     * months and days the same way calculateAge does. For example, born 1990-03-07 with today
     * 2024-05-01, "20240307" is past, so "20250307" is used.
     */
    public void updateNextBirthday() {
        Calendar calendar = Calendar.getInstance();
        Date selectedDate = null;
        try {
            selectedDate = dateFormat.parse(birthDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Get current datetime
        Date currentDate = new Date();
        // Read the birth month and day
        calendar.setTimeInMillis(selectedDate.getTime());

        int birthYear = calendar.get(Calendar.YEAR);
        int birthMonth = calendar.get(Calendar.MONTH) + 1;
        int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        String realMonth, realDay;

        // Zero-padding keeps the string in yyyyMMdd form: month 3 becomes "03", so with day 7 the
        // suffix is "0307".
        if (birthMonth < 10) {
            realMonth = "0" + birthMonth;
        } else {
            realMonth = String.valueOf(birthMonth);
        }

        if (birthDay < 10) {
            realDay = "0" + birthDay;
        } else {
            realDay = String.valueOf(birthDay);
        }


        calendar.setTimeInMillis(currentDate.getTime());
        int year = calendar.get(Calendar.YEAR);

        String date = String.valueOf(year) + realMonth + realDay;
        String nextYearDate = String.valueOf(year + 1) + realMonth + realDay;

        // Convert given string date into java date format
        Date realDate = null;
        Date nextYearRealDate = null;

        try {
            // SimpleDateFormat is lenient by default, so a 29 February birthday in a non-leap year
            // parses as 1 March.
            realDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            nextYearRealDate = dateFormat.parse(nextYearDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Get difference in milliseconds
        long difference = realDate.getTime() - currentDate.getTime();

        // The parsed birthday is at midnight, so on the birthday itself the difference is already
        // negative and next year's date is used.
        if (difference <= 0) {
            difference = nextYearRealDate.getTime() - currentDate.getTime();
        } else {
            difference = realDate.getTime() - currentDate.getTime();
        }


        // Months and days left until the next birthday
        calendar.setTimeInMillis(difference);
        calendar.get(Calendar.YEAR);
        int ageMonthV = calendar.get(Calendar.MONTH);
        int ageDayV = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        // Animate counter
        AdManager.animateCounter(0, ageMonthV, nextBdayMonth);
        AdManager.animateCounter(0, ageDayV, nextBdayDay);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, so it goes into GregorianCalendar
        // unchanged.
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        birthDate = dateFormat.format(calendar.getTime());
        // birthDate must be updated before these two calls, because both read the field rather
        // than taking the picked date as an argument.
        calculateAge();
        updateNextBirthday();

        // Show the age and next birthday views
        remainingDaysText.setVisibility(View.VISIBLE);
        ageDisplayLayout.setVisibility(View.VISIBLE);
        nextBdayLayout.setVisibility(View.VISIBLE);


        AdManager.initInterstitialAdWithId(AgeCalculator.this,
                getResources().getString(R.string.hnp_interstitial));

        AdManager.initInterstitialAdWithId(AgeCalculator.this,
                getResources().getString(R.string.hnp_interstitial));
    }

    @Override
    public void onBackPressed() {
        Intent gotoMain = new Intent(this, MainActivity.class);
        gotoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMain);
    }
}
