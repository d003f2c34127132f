/*
 * Reads the weight in kilograms and the height in centimetres and converts the height to metres.
 * It computes weight / height² and shows the rounded value as a counter, with the exact value to
 * one decimal and its band from category. A missing, unparsable or non-positive input shows an
 * error toast instead. Up and Back start MainActivity with CLEAR_TOP.
 */
package com.fenrivik.hamronepalipatro.bmi;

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

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

/**
 * Body mass index from the weight in kilograms and the height in centimetres, with its category.
 */
public class BmiActivity extends AppCompatActivity {

    public EditText weightInput;
    public EditText heightInput;
    public Button calculateButton;
    public TextView resultText;
    public TextView resultTitle;
    public TextView categoryText;
    public LinearLayout resultLayout;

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

    /** The number typed into the field, or 0 when it holds none. */
    public static double numberIn(EditText input) {
        // Blank text or text such as "70kg" throws NumberFormatException and comes back as 0,
        // which the click handler then refuses through its greater-than-zero check.
        try {
            return Double.parseDouble(input.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The WHO adult category for a BMI value. */
    public static String category(double bmi) {
        // Each boundary belongs to the higher band: 18.5 is Normal weight, 25 is Overweight and 30
        // is Obese.
        if (bmi < 18.5) return "Underweight";
        if (bmi < 25) return "Normal weight";
        if (bmi < 30) return "Overweight";
        return "Obese";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("बीएमआई क्यालकुलेटर");

        AdManager.loadBannerAd(this);

        weightInput = (EditText) findViewById(R.id.bmi_weight);
        heightInput = (EditText) findViewById(R.id.bmi_height);
        calculateButton = (Button) findViewById(R.id.bmi_calculate_btn);
        resultText = (TextView) findViewById(R.id.bmi_result_txt);
        resultTitle = (TextView) findViewById(R.id.bmi_result_title);
        categoryText = (TextView) findViewById(R.id.bmi_category);
        resultLayout = (LinearLayout) findViewById(R.id.bmi_result_layout);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double weight = numberIn(weightInput);
                // Centimetres become metres, so 170 gives 1.7.
                double height = numberIn(heightInput) / 100;
                // Zero covers blank or unparsable fields, and negative numbers are refused as
                // well.
                if (weight > 0 && height > 0) {
                    // For example, 70 kg at 1.7 m gives 70 / 2.89 ≈ 24.22, so the counter shows 24
                    // and the category line reads "24.2: Normal weight".
                    double bmi = weight / (height * height);

                    resultLayout.setVisibility(View.VISIBLE);
                    // The counter shows whole numbers; the exact value goes with the category.
                    AdManager.animateCounter(0, (int) Math.round(bmi), resultText);
                    resultTitle.setText("Your BMI is:");
                    // Locale.US keeps a dot as the decimal separator whatever the device language.
                    categoryText.setText(String.format(Locale.US, "%.1f: %s", bmi, category(bmi)));
                    // Sends Done to the last input, as the keyboard's Done key would.
                    heightInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    // The interstitial is set up only after a valid result.
                    AdManager.initInterstitialAdWithId(BmiActivity.this, getResources().getString(R.string.hnp_interstitial));
                } else {
                    Toasty.error(BmiActivity.this, "Please enter weight and height", Toast.LENGTH_LONG, true).show();
                }
            }
        });
    }
}
