/*
 * Reduces a typed name to a single numerology digit and shows the texts stored for that digit.
 * Nine static letter tables give each Latin letter, and each digit 1 to 9, a value.
 * numerologyValue sums those values over a string by binary search, which is why onCreate sorts
 * the tables first. calculateResult sums the name, then sums the digits of that total until one
 * digit remains, and stores it in the static resultNumber; showMeaning reads that field, so the
 * more button must call calculateResult first.
 */
package com.fenrivik.hamronepalipatro.namemeaning;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.Arrays;
import java.util.Locale;

public class NameMeaingActivity extends AppCompatActivity {

    /**
     * Digit n's table lists n itself plus the letters worth n; together the tables cover A to Z
     * once each, so every letter adds exactly one value and the digits 1 to 9 add their own value,
     * which lets numerologyValue also compute a decimal digit sum.
     */
    public static char digit1Letters[] = { '1', 'A', 'I', 'J', 'Q', 'Y' };
    public static char digit2Letters[] = { '2', 'B', 'K', 'R' };
    public static char digit3Letters[] = { '3', 'C', 'G', 'L', 'S' };
    public static char digit4Letters[] = { '4', 'D', 'M', 'T' };
    public static char digit5Letters[] = { '5', 'E', 'H', 'N', 'X' };
    public static char digit6Letters[] = { '6', 'U', 'V', 'W' };
    public static char digit7Letters[] = { '7', 'O', 'Z' };
    public static char digit8Letters[] = { '8', 'F', 'P' };
    /**
     * Nine has no letters, so only the character 9 adds 9; 0 appears in no table and adds nothing.
     */
    public static char digit9Letters[] = { '9' };

    public int selectedNumber = 0;
    /**
     * Static, so it is shared by all instances; after calculateResult it holds a digit from 0 to
     * 9.
     */
    public static int resultNumber = 0;

    public EditText inputText;
    public TextView resultText, oneWordText, rulingPlanetText, goodText, badText;
    public Button moreButton;
    public LinearLayout resultLayout;
    public String nameNumberText;


    public static int numerologyValue(String inString) {
        int value = 0;
        try{
            char string[] = inString.toUpperCase(Locale.ENGLISH).toCharArray();
            for (int i = 0; i < string.length; i++) {
                // Each character is in at most one table, so these separate checks never add twice
                // for one character.
                if ((Arrays.binarySearch(digit1Letters, string[i])) >= 0)
                    value++;
                if ((Arrays.binarySearch(digit2Letters, string[i])) >= 0)
                    value += 2;
                if ((Arrays.binarySearch(digit3Letters, string[i])) >= 0)
                    value += 3;
                if ((Arrays.binarySearch(digit4Letters, string[i])) >= 0)
                    value += 4;
                if ((Arrays.binarySearch(digit5Letters, string[i])) >= 0)
                    value += 5;
                if ((Arrays.binarySearch(digit6Letters, string[i])) >= 0)
                    value += 6;
                if ((Arrays.binarySearch(digit7Letters, string[i])) >= 0)
                    value += 7;
                if ((Arrays.binarySearch(digit8Letters, string[i])) >= 0)
                    value += 8;
                if ((Arrays.binarySearch(digit9Letters, string[i])) >= 0)
                    value += 9;
            }
        }catch (Throwable e){
            // Any throwable, such as one from a null input, ends the loop, and the sum gathered so
            // far is returned, 0 if it failed before the loop.
            Log.e("NameMeaning", e.getMessage());
        }

        return value;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void calculateResult(){
        // The first pass sums the name; the total is kept as text so it can be fed back through
        // numerologyValue, whose digit tables turn it into a digit sum.
        nameNumberText = ""+numerologyValue(inputText.getText().toString());
        resultNumber = numerologyValue(nameNumberText);

        // Repeats digit sums until one digit is left: a name summing to 99 gives 18 on the first
        // digit sum, then 9. Any positive total ends at 1 to 9, while an empty or non-Latin name
        // gives 0.
        while (resultNumber > 9)
            resultNumber = numerologyValue(String.valueOf(resultNumber));

        resultText.setText(String.valueOf(resultNumber));
    }

    public void showMeaning(){
        // Copies the shared static result, so calculateResult must run first or a stale digit from
        // an earlier click or instance is shown.
        selectedNumber = resultNumber;
        // Every value calculateResult can produce, 0 through 9, has a case, so no view is left
        // unset after a calculation.
        switch (selectedNumber){
            case 1:
                // Each line is a label resource followed by the digit-specific text; only the
                // first line repeats the digit itself.
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_1));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_1));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_1));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_1));
                break;
            case 2:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_2));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_2));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_2));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_2));                break;
            case 3:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_3));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_3));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_3));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_3));                break;
            case 4:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_4));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_4));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_4));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_4));                break;
            case 5:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_5));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_5));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_5));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_5));                break;
            case 6:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_6));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_6));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_6));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_6));                break;
            case 7:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_7));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_7));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_7));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_7));                break;
            case 8:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_8));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_8));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_8));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_8));                break;
            case 9:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.desc_one_word_9));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.desc_ruling_planet_9));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.desc_good_9));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.desc_bad_9));                break;
            // A result of 0 comes only from a sum of 0, and all four views then show the shared
            // minus resource instead of a meaning.
            case 0:
                oneWordText.setText(getString(R.string.desc_one_word)+selectedNumber + " : " + getString(R.string.minus));
                rulingPlanetText.setText(getString(R.string.desc_ruling_planet) + getString(R.string.minus));
                goodText.setText(getString(R.string.desc_good) + getString(R.string.minus));
                badText.setText(getString(R.string.desc_bad) + getString(R.string.minus));                break;

        }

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
        setContentView(R.layout.activity_name_meaing);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.name_meaning_desc));

        AdManager.loadBannerAd(NameMeaingActivity.this);

        inputText = (EditText) findViewById(R.id.main_content_txt);
        resultText = (TextView) findViewById(R.id.main_result_txt);
        moreButton = (Button) findViewById(R.id.main_more_btn);

        // binarySearch in numerologyValue needs sorted arrays
        Arrays.sort(digit1Letters);
        Arrays.sort(digit2Letters);
        Arrays.sort(digit3Letters);
        Arrays.sort(digit4Letters);
        Arrays.sort(digit5Letters);
        Arrays.sort(digit6Letters);
        Arrays.sort(digit7Letters);
        Arrays.sort(digit8Letters);
        Arrays.sort(digit9Letters);

        oneWordText = (TextView) findViewById(R.id.desc_one_word);
        rulingPlanetText = (TextView) findViewById(R.id.desc_ruling_planet);
        goodText = (TextView) findViewById(R.id.desc_good);
        badText = (TextView) findViewById(R.id.desc_bad);
        resultLayout = (LinearLayout) findViewById(R.id.layout_result);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: showMeaning reads the resultNumber written by calculateResult,
                // and the layout is revealed only after its views are filled.
                calculateResult();
                showMeaning();
                resultLayout.setVisibility(View.VISIBLE);
                // Sends the done action to the input, which normally closes the keyboard once the
                // result shows.
                inputText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                AdManager.initInterstitialAdWithId(NameMeaingActivity.this, getResources().getString(R.string.hnp_interstitial));
            }
        });
    }
}
