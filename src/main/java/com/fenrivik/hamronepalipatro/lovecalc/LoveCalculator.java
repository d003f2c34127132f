/*
 * Produces a repeatable love percentage for two typed names. The calculate handler requires both
 * fields to be non-empty and builds a string from both names and today's day, month and year. Its
 * hash seeds Random, so the same pair on the same day always gets the same number, between 50 and
 * 98. It then reveals the result layout, passes the number to AdManager.animateCounter and sends
 * the done editor action. The swap icon only exchanges the two field texts, which can change the
 * result because name order is part of the seed.
 */
package com.fenrivik.hamronepalipatro.lovecalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.Random;

public class LoveCalculator extends AppCompatActivity {

    public EditText maleNameInput;
    public EditText femaleNameInput;
    public TextView resultText;
    public Button calculateButton;
    public TextView resultTitle;
    public LinearLayout resultLayout;
    public ImageView swapIcon;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back and up start MainActivity with CLEAR_TOP instead of running the default back
        // behavior.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_calculator);

        // Toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("प्रेम क्यालकुलेटर");

        AdManager.loadBannerAd(this);

        // Init views.
        maleNameInput = (EditText)findViewById(R.id.male_name);
        femaleNameInput = (EditText)findViewById(R.id.female_name);
        calculateButton = (Button)findViewById(R.id.calculate_btn);
        resultText = (TextView)findViewById(R.id.result_txt);
        resultTitle = (TextView)findViewById(R.id.result_title);
        swapIcon = (ImageView)findViewById(R.id.swap_icon);
        resultLayout = (LinearLayout)findViewById(R.id.result_layout);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the raw text, so a name made only of spaces passes.
                if (!maleNameInput.getText().toString().equals("")
                        && !femaleNameInput.getText().toString().equals("")) {
                    String maleName = maleNameInput.getText().toString();
                    String femaleName = femaleNameInput.getText().toString();

                    Calendar now = Calendar.getInstance();
                    int day = now.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH is zero-based, so January contributes 0 to the seed string.
                    int mon = now.get(Calendar.MONTH);
                    int year = now.get(Calendar.YEAR);

                    // Pieces are joined with no separators, e.g. ram and sita on day 5 of month
                    // index 0 give ramsita50 followed by the year digits.
                    String value = maleName + femaleName + String.valueOf(day) + String.valueOf(mon) + String.valueOf(year);
                    // Lowercasing makes the result ignore letter case; trim only touches the ends
                    // of the whole string, which here means leading spaces of the first name,
                    // since the year digits end it.
                    value = value.toLowerCase().trim();

                    int seedvalue = value.hashCode();
                    Random random = new Random(seedvalue);

                    // nextInt(49) yields 0 to 48, so the percentage is 50 to 98; it depends only
                    // on the seed, not on the time of day the button is pressed.
                    int finalvalue = 50 + random.nextInt(49);


                    resultLayout.setVisibility(View.VISIBLE);
                    AdManager.animateCounter(0, finalvalue, resultText);
                    resultTitle.setText("Love percentage between " + maleName + " & " + femaleName + " is:");
                    // Sends the done action to the second field, which normally closes the
                    // keyboard after the result appears.
                    femaleNameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    AdManager.initInterstitialAdWithId(LoveCalculator.this, getResources().getString(R.string.hnp_interstitial));

                } else {
                    Toasty.error(LoveCalculator.this, "Please enter names", Toast.LENGTH_LONG, true).show();
                }
            }
        });

        swapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read before either is written, so neither value is lost during
                // the swap.
                String first = maleNameInput.getText().toString();
                String last= femaleNameInput.getText().toString();

                maleNameInput.setText(last);
                femaleNameInput.setText(first);
            }
        });

    }
}
