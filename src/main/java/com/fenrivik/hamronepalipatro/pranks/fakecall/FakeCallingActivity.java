/*
 * Shows a full-screen incoming call with the name and number from the launching intent, putting
 * "Unknown" or "1111" in place of empty values, and loops the default ringtone. Accepting passes
 * the displayed values to FakeDialingActivity, and denying just closes the screen. Any pause stops
 * the ringtone and finishes the screen, so a call left in the background does not come back.
 */
package com.fenrivik.hamronepalipatro.pranks.fakecall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data2.AdManager;
import com.fenrivik.hamronepalipatro.R;

public class FakeCallingActivity extends AppCompatActivity {

    public TextView callerNameView;
    public TextView callerNumberView;
    public MediaPlayer ringtonePlayer;

    public void acceptCallEvent(View view) {

        Intent newIntent = new Intent(FakeCallingActivity.this,FakeDialingActivity.class);
        // The values are read back from the views, so the dialing screen gets the substitutes, for
        // example "Unknown", rather than an empty string.
        newIntent.putExtra("name",callerNameView.getText().toString());
        newIntent.putExtra("number",callerNumberView.getText().toString());

        startActivity(newIntent);
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
        }
        finish();
        // finish only schedules the close, so the activity is still a usable context for this ad
        // request.
        AdManager.initInterstitialAdWithId(this,getResources().getString(R.string.hnp_interstitial));
    }

    public void denyCall(View view) {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
        }
        finish();
        AdManager.initInterstitialAdWithId(this,getResources().getString(R.string.hnp_interstitial));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and the fullscreen flag are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fake_calling);
        callerNameView = (TextView) findViewById(R.id.calling_caller_name);
        callerNumberView = (TextView) findViewById(R.id.calling_caller_number);

        Intent receivedIntent = getIntent();
        String callerName = receivedIntent.getStringExtra("name");
        String callerNumber = receivedIntent.getStringExtra("number");
        // Only an empty name is replaced; the number check compares with "" from the literal side,
        // so a missing number extra does not throw there.
        if(callerName.length()==0){
            callerName = "Unknown";
        }
        if("".equals(callerNumber)){
            callerNumber ="1111";
        }

        callerNameView.setText(callerName);
        callerNumberView.setText(callerNumber);
        // The ringtone loops until stop() is called in accept, deny, onPause or onDestroy.
        // create returns null when the device has no usable ringtone; the call then rings silently.
        ringtonePlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
        if (ringtonePlayer != null) {
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here; onPause only stops it.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
        }
        // Finishing on pause ends the fake call on any interruption instead of leaving it to
        // resume.
        finish();

    }
}
