/*
 * Shows the answered call with a running call timer and the same name and number substitutes as
 * the ringing screen. The screen closes when the user hangs up and also as soon as it is paused.
 */
package com.fenrivik.hamronepalipatro.pranks.fakecall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data2.AdManager;
import com.fenrivik.hamronepalipatro.R;

public class FakeDialingActivity extends AppCompatActivity {

    public TextView callerNameView;
    public TextView callerNumberView;
    public Chronometer callTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fake_dialing);

        callerNameView = (TextView) findViewById(R.id.dialing_caller_name);
        callerNumberView = (TextView) findViewById(R.id.dialing_caller_number);

        callTimer = (Chronometer) findViewById(R.id.chronometer2);
        // The timer starts right after the layout is set, so the shown duration counts from when
        // the call screen opened.
        callTimer.start();

        Intent receivedIntent = getIntent();
        String callerName = receivedIntent.getStringExtra("name");
        String callerNumber = receivedIntent.getStringExtra("number");

        // "Unknown" and "1111" replace empty values, the same as on the ringing screen, which
        // already sends its displayed text.
        if(callerName.length()==0){
            callerName = "Unknown";
        }
        if("".equals(callerNumber)){
            callerNumber ="1111";
        }

        callerNameView.setText(callerName);
        callerNumberView.setText(callerNumber);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Like the ringing screen, leaving the call by any route ends it.
        finish();
    }

    /**
     * Hanging up requests an interstitial with the default id, unlike the other prank screens,
     * which pass hnp_interstitial.
     */
    public void quitCallEvent(View view) {
        finish();
        AdManager.initInterstitialAd(this);
    }
}
