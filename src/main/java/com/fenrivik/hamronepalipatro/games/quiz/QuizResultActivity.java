/*
 * Shows the quiz outcome: reads correct and total from the intent, derives the wrong count as
 * their difference, animates both counts, and draws a two-slice pie chart with the rounded
 * percentage in its centre. It then awards half the correct count as game points. Points go into
 * the same encrypted "gamescore" preference that the hangman game updates, and only on the first
 * creation of the screen.
 */
package com.fenrivik.hamronepalipatro.games.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import app.data2.CryptoUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import app.helper.AppHelper;

import com.github.mikephil.charting.charts.PieChart;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

public class QuizResultActivity extends AppCompatActivity{

    public TextView correctView;
    public TextView wrongView;
    public PieChart scoreChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_result);

        //Initializing the Toolbar
        Toolbar mToolbar;

        mToolbar = findViewById(R.id.toolbar);

        // Set the toolbar as the action bar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play Quiz and Win");

        //Initializing view containing correct and wrong count and percentage
        correctView = findViewById(R.id.correctans);
        wrongView = findViewById(R.id.wronganswer);
        scoreChart = findViewById(R.id.scorePie);




        // Getting total question and correct question from previous activity
        int totalQuestion = getIntent().getIntExtra("total",0);
        int correctQuestion = getIntent().getIntExtra("correct", 0);
        // ScoreSubmissionActivity passes only correct and total, so wrong is their difference and
        // includes questions left unanswered at time-out: 10 total and 6 correct gives 4.
        int wrongQuestion = totalQuestion - correctQuestion;

        // Computing correct percentage
        String percentage = String.valueOf(Math.round((double) correctQuestion / totalQuestion * 100));


        // Both counters are handed to AdManager.animateCounter with a start value of 0 and the
        // final count as the end value.
        AdManager.animateCounter(0, correctQuestion, correctView);
        AdManager.animateCounter(0, wrongQuestion, wrongView);

        List<PieEntry> pieEntries = new ArrayList<>();
        // Entry order, wrong then correct, must match the order of pieColors below, so red fills
        // the wrong slice and green the correct one.
        pieEntries.add(new PieEntry(wrongQuestion,"Wrong"));
        pieEntries.add(new PieEntry(correctQuestion,"Correct"));



        PieDataSet dataSet = new PieDataSet(pieEntries,"Results");

        // Colors for the wrong and correct portions
        int[] pieColors = new int[]{R.color.red_200, R.color.light_green_200};

        // Add colors to dataset
        dataSet.setColors(pieColors, this);

        //add the data set to the pie chart
        PieData pieData = new PieData(dataSet);
        scoreChart.setData(pieData);
        // The centre text is round(correct / total × 100) as a bare number: 7 of 10 gives "70", 2
        // of 3 gives "67", and 0 of 0 gives NaN, which Math.round turns into "0".
        scoreChart.setCenterText(percentage);
        scoreChart.setCenterTextColor(getResources().getColor(R.color.black));
        scoreChart.setCenterTextSize(40);
        scoreChart.getLegend().setEnabled(false);
        scoreChart.getDescription().setEnabled(false);
        scoreChart.setEntryLabelColor(getResources().getColor(R.color.white));
        // With entry labels and the legend both off, the centre percentage and the two counters
        // are the only text on screen.
        scoreChart.setDrawEntryLabels(false);
        scoreChart.setUsePercentValues(false);


        // Forces a redraw so the chart shows the data and styling just set.
        scoreChart.invalidate();

        //Show Interstitial Ad
        AdManager.initInterstitialAdWithId(QuizResultActivity.this, getResources().getString(R.string.hnp_interstitial));

        // Half the correct answers, rounded half up: 7 gives 4, 5 gives 3, 0 gives 0.
        int score = Math.round(correctQuestion/2f);
        // A recreated screen (after a rotation) has awarded these points already.
        if (savedInstanceState == null) {
            awardPoints(score);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Same steps as HangmanGameActivity.updateScore: decrypt the stored total, add points,
     * re-encrypt and save it, with any decrypt or parse failure leaving it unchanged.
     */
    public void awardPoints(int points) {
        String cryptoPassword = "205D928B66BB2AD6EBA445D0E7853C8B";
        String gamescore = AppHelper.readPreference(getApplicationContext(), "gamescore", cryptoPassword);

        try {
            int currentScore = Integer.valueOf(CryptoUtils.decrypt(gamescore));
            currentScore += points;
            String newScore = "";
            try {
                newScore = CryptoUtils.encrypt(String.valueOf(currentScore));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toast scoreMsg;
            // A score of zero also takes the second message.
            if(points>0) {
                scoreMsg = Toast.makeText(QuizResultActivity.this, "Congratulation! You earned " + points + " Game Points.", Toast.LENGTH_LONG);
            } else {
                scoreMsg = Toast.makeText(QuizResultActivity.this, "Sorry! you lost " + points + " Game Points.", Toast.LENGTH_LONG);
            }

            scoreMsg.show();

            AppHelper.savePreference(getApplicationContext(), "gamescore", newScore);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity with CLEAR_TOP and does not call super, so this screen ends only
        // when that flag clears it from the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //Initialize interstitial ads
        AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
    }
}
