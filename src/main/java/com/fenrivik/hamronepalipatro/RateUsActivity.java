/*
 * Builds the rating screen and calls FeedbackDialogs.showFeedbackDialogCompact from two places:
 * once at the end of onCreate and again on each tap of rate_now. Up and Back both start
 * MainActivity with CLEAR_TOP instead of just finishing.
 */
package com.fenrivik.hamronepalipatro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import app.data2.FeedbackDialogs;

/**
 * The dashboard menu's rating screen: the rating dialog opens at once, and the button brings it
 * back.
 */
public class RateUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rate us");
        AdManager.loadBannerAd(this);

        findViewById(R.id.rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialogs.showFeedbackDialogCompact(RateUsActivity.this);
            }
        });
        // This call runs on every onCreate, so the dialog opens again whenever the activity is
        // recreated, for example after a rotation.
        FeedbackDialogs.showFeedbackDialogCompact(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MainActivity, returning to the
        // dashboard instead of stacking another.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
