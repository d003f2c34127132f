/*
 * Counts taps on one button during a ten-second round that opens on the first tap. The click
 * listener starts a CountDownTimer and raises the count, the timer updates the seconds left on
 * each tick, and at the end it disables the button and shows the total. Leaving the screen cancels
 * the timer and returns to the main screen.
 */
package com.fenrivik.hamronepalipatro.games.fasttap;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

/**
 * Counts the taps on one button over ten seconds; the clock starts with the first tap and the
 * count is shown when time is up.
 */
public class FastTapActivity extends AppCompatActivity {

    /**
     * Length of a round in milliseconds. It sets both the timer and the starting display: 10000 /
     * 1000 = 10.
     */
    public static final long PLAY_TIME = 10000;

    public Button tapButton;
    public TextView timeView;
    public TextView countView;
    public TextView resultView;
    public CountDownTimer timer;
    /**
     * Zero means no round has started yet, so the click listener uses it to start the timer only
     * once.
     */
    public int taps = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_tap);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fast Tap");

        tapButton = findViewById(R.id.tap_button);
        timeView = findViewById(R.id.tap_time);
        countView = findViewById(R.id.tap_count);
        resultView = findViewById(R.id.tap_result);
        timeView.setText(String.valueOf(PLAY_TIME / 1000));

        timer = new CountDownTimer(PLAY_TIME, 1000) {
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds, so 9400 ms shows (9400 + 999) /
                // 1000 = 10 rather than 9.
                timeView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            public void onFinish() {
                timeView.setText("0");
                // Disabling the button ends the round; nothing here resets taps or enables the
                // button again.
                tapButton.setEnabled(false);
                resultView.setText("Time up! You tapped " + taps + " times.");
            }
        };

        tapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taps == 0) {
                    timer.start();
                }
                taps++;
                countView.setText(String.valueOf(taps));
            }
        });

        AdManager.loadBannerAd(this);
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
        timer.cancel();
    }
}
