/*
 * Shows a shuffled deck of question and answer pairs one card at a time. onCreate pairs
 * StringBank.entries with StringBank.words by index into the questions list, shuffles it once and
 * shows the card at currentIndex. The next button advances that shared index with wrap-around and
 * recolors the card, while the show-answer button only reveals the answer view that next hides
 * again. Back and the toolbar up arrow both start MainActivity instead of running the default back
 * handling.
 */
package com.fenrivik.hamronepalipatro.gaukhanekatha;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.data.NamePair;
import app.data.StringBank;
import app.data2.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GauKhaneKatha extends AppCompatActivity {


    /**
     * Position in the shuffled questions list, not in StringBank; the next handler wraps it, so it
     * stays within 0 to questionCount - 1.
     */
    public int currentIndex = 0;
    public TextView questionText, answerText;
    public Button showAnswerButton, nextButton;
    public CardView cardView;
    public StringBank questionBank;
    public int questionCount;
    public ArrayList<NamePair> questions;

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so leaving goes through starting MainActivity; CLEAR_TOP removes
        // activities above an existing MainActivity in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void showQuestion(int index){
        // Both texts are filled at once; whether the answer is seen depends only on answerText
        // visibility, which the two buttons toggle.
        questionText.setText(questions.get(index).first);
        answerText.setText(questions.get(index).second);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gau_khane_katha);

        // Toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("गाउँ खाने कथा");

        AdManager.loadBannerAd(this);

        // Initalize views.
        questionText = (TextView) findViewById(R.id.gau_question);
        answerText = (TextView) findViewById(R.id.gau_answer);
        showAnswerButton = (Button) findViewById(R.id.show_gau_answer);
        nextButton = (Button) findViewById(R.id.next_gau_question);
        cardView = (CardView) findViewById(R.id.gau_card);

        // Build the shuffled question list.
        questionBank = new StringBank();
        // The count comes from entries alone, so words must be at least as long, or building the
        // pairs throws.
        questionCount = questionBank.entries.length;

        questions = new ArrayList<>();
        for( int i =0; i<questionCount; i++)
            questions.add(new NamePair(questionBank.entries[i], questionBank.words[i]));

        // Shuffled once per onCreate, so the order stays fixed until the activity is recreated; an
        // empty bank makes the first showQuestion call throw.
        Collections.shuffle(questions);

        showQuestion(currentIndex);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerText.setVisibility(View.GONE);
                // With 10 questions, index 9 becomes 10, is reset to 0, and the first shuffled
                // card shows again.
                currentIndex++;
                // wrap around to the first question after the last one
                if (currentIndex >= questionCount) currentIndex = 0;
                showQuestion(currentIndex);
                // random color
                int androidcolors[] = getResources().getIntArray(R.array.androidcolors);
                // Picks an index from 0 to length - 1, so the same color can repeat on consecutive
                // clicks.
                int randomAndroidColor = androidcolors[new Random().nextInt(androidcolors.length)];
                cardView.setCardBackgroundColor(randomAndroidColor);
                // update text color
                questionText.setTextColor(getResources().getColor(R.color.white));
                AdManager.initInterstitialAdWithId(GauKhaneKatha.this, getResources().getString(R.string.hnp_interstitial));

            }
        });

        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerText.setVisibility(View.VISIBLE);
                AdManager.initInterstitialAdWithId(GauKhaneKatha.this, getResources().getString(R.string.hnp_interstitial));
            }
        });
    }
}
