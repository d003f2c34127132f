/*
 * Runs a hangman round on one screen: the launching intent's mode picks a word list and a prompt,
 * startNewRound draws a word and builds one tile per character plus a fresh grid of letter keys,
 * and letterPressed handles each key press. The fields answer, letterViews, correctGuesses,
 * wrongGuesses and bodyParts hold the round's state; startNewRound resets them and letterPressed
 * updates them. A win or a loss disables the keys and shows a dialog whose buttons start another
 * round or close the screen. It then passes plus or minus two to updateScore, which adds them to
 * the encrypted "gamescore" preference that the quiz result screen also updates.
 */
package com.fenrivik.hamronepalipatro.games.hangman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.hangman.ui.LetterAdapter;
import app.data2.AdManager;
import app.data2.CryptoUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.Random;

public class HangmanGameActivity extends AppCompatActivity {


    /**
     * Word list for the chosen mode; it stays null for a mode outside 0 to 3, so startNewRound
     * relies on one of those four being passed.
     */
    public String[] words;
    public Random random;
    public String answer;
    /**
     * One tile per character of answer, indexed by position, so letterPressed can reveal every
     * position that holds the pressed character.
     */
    public TextView[] letterViews;
    public LinearLayout wordContainer;
    public LetterAdapter letterAdapter;
    public GridView letterGrid;

    /**
     * Misses so far in this round; it is also the index of the next body part to reveal.
     */
    public int wrongGuesses;
    /**
     * Sets both the size of bodyParts and how many misses are drawn before the next miss loses the
     * round.
     */
    public int maxMisses = 6;
    public ImageView[] bodyParts;
    /**
     * Set to answer.length(); the round is won when correctGuesses reaches it.
     */
    public int lettersToFind;
    /**
     * Counts matched positions, not distinct letters: pressing A for CANADA adds 3 at once.
     */
    public int correctGuesses;
    public TextView categoryView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangman_game);

        Toolbar mToolbar;

        mToolbar = findViewById(R.id.toolbar);

        // Set the toolbar as the action bar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play with Friend");

        //Get category and words
        categoryView = findViewById(R.id.hangman_category);
        Resources res = getResources();
        // A missing "hangman_mode" extra defaults to mode 0, the country list.
        int category = getIntent().getExtras().getInt("hangman_mode",0);
        if(category == 0) {
            words = res.getStringArray(R.array.hangman_countries);
            categoryView.setText("Guess the Country Name");
        }else if(category == 1) {
            words = res.getStringArray(R.array.hangman_colors);
            categoryView.setText("Guess the Color Name");
        }else if (category == 2){
            words = res.getStringArray(R.array.hangman_cities);
            categoryView.setText("Guess the Nepali City");
        }else if(category == 3){
            words = res.getStringArray(R.array.hangman_animals);
            categoryView.setText("Guess the Animal Name");
        }

        random = new Random();
        answer = "";

        wordContainer = findViewById(R.id.word);

        letterGrid = findViewById(R.id.letters);

        // The six views must be looked up before startNewRound, which hides them all; the array
        // order head, body, arms, legs is the order in which misses reveal them.
        bodyParts = new ImageView[maxMisses];
        bodyParts[0] = findViewById(R.id.head);
        bodyParts[1] = findViewById(R.id.body);
        bodyParts[2] = findViewById(R.id.arm1);
        bodyParts[3] = findViewById(R.id.arm2);
        bodyParts[4] = findViewById(R.id.leg1);
        bodyParts[5] = findViewById(R.id.leg2);

        // Every field startNewRound reads (words, random, answer, wordContainer, letterGrid,
        // bodyParts) is set above, so this call must stay after them.
        startNewRound();

        //Load bottom banner ad
        AdManager.loadBannerAd(this);

    }


    @Override
    public boolean onSupportNavigateUp() {
       // Routes the toolbar Up arrow through onBackPressed, so both leave the screen the same way.
       onBackPressed();
       return true;
    }

    //disable letters after the game is finished
    public void disableLetters(){
        // Walks the grid's current child views and disables each one, blocking any further letter
        // presses once the round has ended.
        int letterCount = letterGrid.getChildCount();
        for(int l=0; l < letterCount; l++){
            letterGrid.getChildAt(l).setEnabled(false);
        }
    }


    // Pick a new word (different from the last one) and reset the board
    public final void startNewRound(){
        // Draws uniformly from words and redraws while the pick equals the previous answer, so the
        // list needs at least two different words for this loop to end.
        String newWord = words[random.nextInt(words.length)];
        while(newWord.equals(answer))
            newWord = words[random.nextInt(words.length)];
        answer = newWord;


        // A new array sized to this word; the previous round's tiles are dropped together with
        // removeAllViews below.
        letterViews = new TextView[answer.length()];


        wordContainer.removeAllViews();
        for(int l=0; l < answer.length(); l++){
            letterViews[l] = new TextView(this);
            // Each tile holds its character from the start; letterPressed only changes its text
            // colour from white to black when that character is guessed.
            letterViews[l].setText(""+ answer.charAt(l));
            letterViews[l].setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            letterViews[l].setGravity(Gravity.CENTER);

            letterViews[l].setTextColor(Color.WHITE);
            letterViews[l].setTextSize(20);

            letterViews[l].setBackgroundResource(R.drawable.letter_bg);
            wordContainer.addView(letterViews[l]);
        }


        // Keys are disabled one by one as they are pressed and all together at the end of a round,
        // so each round attaches a new adapter to supply the grid again.
        letterAdapter = new LetterAdapter(this);
        letterGrid.setAdapter(letterAdapter);


        // Both counters must restart at zero, or the win test and the body-part index would carry
        // over from the last word.
        wrongGuesses = 0;


        lettersToFind = answer.length();
        correctGuesses = 0;

        // Hides all six parts so the drawing restarts empty for the new word.
        for(int br=0; br < maxMisses; br++){
            bodyParts[br].setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Click handler for a letter key; the view must be a TextView, and its first character is
     * compared with answer by exact char equality, so key and word case must match.
     */
    public void letterPressed(View view){

        String ltr =((TextView)view).getText().toString();
        char letterChar = ltr.charAt(0);
        // Disabling the key blocks a second press, which would otherwise count the same positions
        // again toward correctGuesses.
        view.setEnabled(false);
        view.setBackgroundResource(R.drawable.letter_down);
        // Stays 0 on a plain hit or miss; those paths return early, so updateScore runs only when
        // a round ends.
        int score = 0;

        boolean correct = false;
        // Scans every position so repeated characters are all revealed and counted by one press.
        for(int k=0; k < answer.length(); k++){
            if(answer.charAt(k)==letterChar){
                correct = true;
                correctGuesses++;
                letterViews[k].setTextColor(Color.BLACK);
            }
        }

        if(correct){
            // Win test: e.g. for PERU, the fourth distinct correct key brings correctGuesses to 4,
            // equal to lettersToFind.
            if(correctGuesses==lettersToFind){
                score = 2;

                disableLetters();
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));

                AlertDialog.Builder winBuild = new AlertDialog.Builder(this);
                winBuild.setTitle("Yay, well done!");
                winBuild.setMessage("You won!\n\nThe answer was:\n\n"+answer);
                winBuild.setPositiveButton("Play Again",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                HangmanGameActivity.this.startNewRound();
                            }
                        });
                winBuild.setNegativeButton("Exit",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                HangmanGameActivity.this.finish();
                            }
                        });
                winBuild.show();

            } else {
                return;
            }
        }else if(wrongGuesses<maxMisses){
            bodyParts[wrongGuesses].setVisibility(View.VISIBLE);
            wrongGuesses++;
            return;
        }else{

            // A loss takes two points away, mirroring the two awarded for a win.
            score = -2;

            disableLetters();
            AlertDialog.Builder loseBuild = new AlertDialog.Builder(this);
            loseBuild.setTitle("Oopsie");
            loseBuild.setMessage("You lose!\n\nThe answer was:\n\n"+answer);
            loseBuild.setPositiveButton("Play Again",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            HangmanGameActivity.this.startNewRound();
                        }
                    });
            loseBuild.setNegativeButton("Exit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            HangmanGameActivity.this.finish();
                        }
                    });
            loseBuild.show();
        }

        // Reached only after a win or loss dialog has been shown, with score set to 2 or -2.
        updateScore(score);
    }


    @Override
    public void onBackPressed() {
        // Returns to MainActivity; CLEAR_TOP finishes the activities above an existing
        // MainActivity, and super is not called, so this screen ends only through that clearing.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //Initialize interstitial ads
        AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
    }


    /**
     * Reads the stored value, decrypts and parses it, adds points, re-encrypts and saves it; e.g.
     * a stored 10 with points -2 saves 8. If decrypting or parsing throws, the outer catch prints
     * the trace and nothing is shown or saved.
     */
    public void updateScore(int points) {
        String cryptoPassword = "205D928B66BB2AD6EBA445D0E7853C8B";
        // Same preference key and string as QuizResultActivity.awardPoints, so both games change
        // one running total.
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

            // Only positive points take the first message; zero or negative points take the
            // second.
            if(points>0) {
                scoreMsg = Toast.makeText(HangmanGameActivity.this, "Congratulation! You earned " + points + " Game Points.", Toast.LENGTH_LONG);
            } else {
                scoreMsg = Toast.makeText(HangmanGameActivity.this, "Sorry! you lost " + points + " Game Points.", Toast.LENGTH_LONG);
            }
            scoreMsg.show();

            AppHelper.savePreference(getApplicationContext(), "gamescore", newScore);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
