/*
 * Reads a name and a birth date and, on the button, turns them into a fixed age through
 * predictedAge. The age goes into the result panel as a counter, with a title line built from the
 * name. If either field is empty, an error toast is shown and the panel is left alone. The Up
 * arrow and Back both start MainActivity instead of just finishing this screen.
 */
package com.fenrivik.hamronepalipatro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import es.dmoral.toasty.Toasty;

import java.util.Random;

/**
 * A novelty "prediction" of the age one will live to, seeded from the name and the birth date so
 * the same input always gives the same age.
 */
public class DeathCalculatorActivity extends AppCompatActivity {

    /**
     * Bound in onCreate from activity_death_calculator; the click listener reads the two inputs
     * and writes the three result views.
     */
    public EditText nameInput;
    public EditText birthDateInput;
    public Button calculateButton;
    public TextView resultText;
    public TextView resultTitle;
    public LinearLayout resultLayout;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP closes every activity stacked above an existing MainActivity, so leaving this
        // screen returns there rather than stacking a new dashboard.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** The age predicted for a name and birth date: 50 to 99. */
    public static int predictedAge(String name, String birthDate) {
        // The two strings are joined without a separator, then lowercased and trimmed, so case and
        // outer spaces do not change the seed: "Ram" with "2050" and "ram" with "2050 " seed
        // alike. java.util.Random's sequence is fixed for a given seed, so the age also repeats
        // from one run to the next.
        String value = (name + birthDate).toLowerCase().trim();
        Random random = new Random(value.hashCode());
        // nextInt(50) yields 0 to 49, which puts the result between 50 and 99.
        return 50 + random.nextInt(50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_death_calculator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("मृत्यु क्यालकुलेटर");

        AdManager.loadBannerAd(this);

        nameInput = (EditText) findViewById(R.id.death_name);
        birthDateInput = (EditText) findViewById(R.id.death_birth_date);
        calculateButton = (Button) findViewById(R.id.death_calculate_btn);
        resultText = (TextView) findViewById(R.id.death_result_txt);
        resultTitle = (TextView) findViewById(R.id.death_result_title);
        resultLayout = (LinearLayout) findViewById(R.id.death_result_layout);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String birthDate = birthDateInput.getText().toString();
                // Only an exactly empty field is refused: a field of spaces counts as filled, and
                // the birth date is never parsed or checked as a date.
                if (!name.equals("") && !birthDate.equals("")) {
                    resultLayout.setVisibility(View.VISIBLE);
                    AdManager.animateCounter(0, predictedAge(name, birthDate), resultText);
                    resultTitle.setText(name + " will live to the age of:");
                    // Sends the Done action to the birth-date field, as pressing Done on the
                    // keyboard would.
                    birthDateInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    // An interstitial is set up after every successful prediction, and never on
                    // the error path.
                    AdManager.initInterstitialAdWithId(DeathCalculatorActivity.this, getResources().getString(R.string.hnp_interstitial));
                } else {
                    Toasty.error(DeathCalculatorActivity.this, "Please enter name and birth date", Toast.LENGTH_LONG, true).show();
                }
            }
        });
    }
}
