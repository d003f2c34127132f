/*
 * Holds two forms, AD fields to a BS result and BS fields to an AD result, both filled with
 * today's date at start. convertToBs builds a strict Calendar and converts it through NepaliDate.
 * convertToAd checks the BS numbers against CalendarData.monthLengths before
 * CalendarData.toEnglish. Both parse with number() and send every bad input to rejectDate, which
 * clears that result and shows a toast.
 */
package com.fenrivik.hamronepalipatro.dateconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.calendar.CalendarData;
import app.calendar.NepaliDate;
import app.calendar.NepaliFormat;
import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Converts an AD date to BS and a BS date to AD, within the calendar table (BS 2000 to 2090).
 */
public class DateConverterActivity extends AppCompatActivity {

    public EditText adYear, adMonth, adDay, bsYear, bsMonth, bsDay;
    public TextView bsResult, adResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_converter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("मिति परिवर्तक");

        AdManager.loadBannerAd(this);

        adYear = (EditText) findViewById(R.id.ad_year);
        adMonth = (EditText) findViewById(R.id.ad_month);
        adDay = (EditText) findViewById(R.id.ad_day);
        bsYear = (EditText) findViewById(R.id.bs_year);
        bsMonth = (EditText) findViewById(R.id.bs_month);
        bsDay = (EditText) findViewById(R.id.bs_day);
        bsResult = (TextView) findViewById(R.id.bs_result);
        adResult = (TextView) findViewById(R.id.ad_result);

        // Both forms start on today.
        Calendar today = Calendar.getInstance();
        adYear.setText("" + today.get(Calendar.YEAR));
        // Calendar months are zero-based, so 1 is added for display; convertToBs subtracts it
        // again.
        adMonth.setText("" + (today.get(Calendar.MONTH) + 1));
        adDay.setText("" + today.get(Calendar.DAY_OF_MONTH));
        NepaliDate bsToday = new NepaliDate(today).toNepaliDate();
        // When today has no BS equivalent, the BS fields keep the layout's text.
        if (bsToday != null) {
            bsYear.setText("" + bsToday.year);
            bsMonth.setText("" + bsToday.month);
            bsDay.setText("" + bsToday.day);
        }

        ((Button) findViewById(R.id.ad_to_bs_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertToBs();
            }
        });
        ((Button) findViewById(R.id.bs_to_ad_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertToAd();
            }
        });
    }

    public void convertToBs() {
        try {
            Calendar ad = Calendar.getInstance();
            // clear() drops the current time fields so only the typed date is set.
            // setLenient(false) makes a day that does not exist, such as 31 in month 2, throw once
            // the fields are computed instead of rolling into the next month.
            ad.clear();
            ad.setLenient(false);
            // number() throws NumberFormatException, a subclass of IllegalArgumentException, so
            // blank or non-numeric fields reach the same catch as invalid dates.
            ad.set(number(adYear), number(adMonth) - 1, number(adDay));
            NepaliDate bs = new NepaliDate(ad).toNepaliDate();
            // Before BS 2000-01-01 the walk gives day 0 or less; past BS 2090 it gives null.
            if (bs == null || bs.day < 1) {
                rejectDate(bsResult);
                return;
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekdays from 0; the
            // AD calendar gives the weekday because both dates name the same day.
            bsResult.setText(NepaliFormat.format(bs.year + " ") + NepaliFormat.format(bs.month) + " "
                    + NepaliFormat.format(bs.day + ", ") + NepaliFormat.weekdays[ad.get(Calendar.DAY_OF_WEEK) - 1]);
        } catch (IllegalArgumentException e) {
            // A number that is missing or not a day of that month.
            rejectDate(bsResult);
        }
    }

    public void convertToAd() {
        try {
            int year = number(bsYear), month = number(bsMonth), day = number(bsDay);
            // The checks run left to right, so the table is read only once the year and month are
            // in range. Row 0 is BS 2000, and the day may not exceed that month's length in that
            // year.
            if (year < 2000 || year > 2090 || month < 1 || month > 12 || day < 1
                    || day > CalendarData.monthLengths[year - 2000][month - 1]) {
                rejectDate(adResult);
                return;
            }
            Calendar ad = CalendarData.toEnglish(new NepaliDate(year, month, day)).toCalendar();
            adResult.setText(new SimpleDateFormat("MMMM d, yyyy, EEEE", Locale.US).format(ad.getTime()));
        } catch (NumberFormatException e) {
            rejectDate(adResult);
        }
    }

    public static int number(EditText field) {
        // trim lets surrounding spaces through; an empty or non-digit field throws
        // NumberFormatException to the caller.
        return Integer.parseInt(field.getText().toString().trim());
    }

    public void rejectDate(TextView result) {
        // Clearing the result stops an earlier answer from standing beside the error toast.
        result.setText("");
        Toasty.error(this, "मिति २००० देखि २०९० साल भित्र हुनुपर्छ", Toast.LENGTH_SHORT, true).show();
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
