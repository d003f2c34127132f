/*
 * Collects a caller name and number, lets a radio group pick a delay, and after that delay opens
 * FakeCallingActivity with both values as "name" and "number" extras. The radio listener writes
 * the shared fields delayMillis and toastMessage, and callBtnEvent reads them on each click. With
 * no radio checked, delayMillis stays 0 and the call screen opens at once. Up and back both lead
 * to MainActivity.
 */
package com.fenrivik.hamronepalipatro.pranks.fakecall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

public class FakeCallMainActivity extends AppCompatActivity {

    public RadioGroup radioGroup;
    /**
     * Delay in milliseconds before the call screen opens; 0 means at once and also skips the wait
     * toast and the ad request.
     */
    public int delayMillis;
    public EditText callerNameInput;
    public EditText callerNumberInput;
    /**
     * Shown only when delayMillis is nonzero, so the now option can leave whatever an earlier
     * choice stored here.
     */
    public String toastMessage;

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so up and back return to MainActivity
        // the same way.
        onBackPressed();

        return true;
    }

    public void callBtnEvent(View view) {

        // The name and number are copied into the intent at click time, so edits made during the
        // delay do not reach the call screen.
        final Intent newIntent = new Intent(FakeCallMainActivity.this,FakeCallingActivity.class);
        newIntent.putExtra("name",callerNameInput.getText().toString());
        newIntent.putExtra("number",callerNumberInput.getText().toString());



        Handler mHandler = new Handler();
        // The toast and the interstitial request happen before the wait, and only for a nonzero
        // delay.
        if(delayMillis!=0){
            Toast.makeText(getApplicationContext(),toastMessage,Toast.LENGTH_SHORT).show();
            AdManager.initInterstitialAdWithId(this,getResources().getString(R.string.hnp_interstitial));
        }
        // Even with a delay of 0 the start is queued on the handler rather than run inline; with
        // the rBtnHour choice it runs 300000 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(newIntent);
            }
        },delayMillis);

    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so the default finish is skipped; FLAG_ACTIVITY_CLEAR_TOP
        // closes the activities above an existing MainActivity in the task, this one included.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_main);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fake Call");

        radioGroup = (RadioGroup) findViewById(R.id.rBtnGroup);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps each radio id to a delay: rBtnNow 0, rBtnOne 10000 ms, rBtnThirty 60000 ms,
                // rBtnHour 300000 ms.
                switch (checkedId){
                    case R.id.rBtnNow:
                        delayMillis=0;

                        break;

                    case R.id.rBtnOne:
                        delayMillis=10000;
                        toastMessage = "Wait 10 Seconds";
                        break;

                    case R.id.rBtnThirty:
                        delayMillis=60000;
                        toastMessage = "Wait 1 Minute";
                        break;

                    case R.id.rBtnHour:
                        delayMillis=300000;
                        toastMessage = "Wait 5 Minutes";
                        break;
                }
            }
        });
        callerNameInput = (EditText) findViewById(R.id.callername);
        callerNumberInput = (EditText) findViewById(R.id.callernumber);

    }
}
