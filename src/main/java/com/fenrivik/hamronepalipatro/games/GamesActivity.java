/*
 * Shows the stored game points through loadGameScore and sends the four game buttons to one
 * onClick. onClick switches on the view id. The quiz, tic-tac-toe and hangman entries open a
 * dialog before starting their activity, while fast tap starts at once. Tic-tac-toe, hangman and
 * fast tap also set up an interstitial. Up and Back start MainActivity with CLEAR_TOP.
 */
package com.fenrivik.hamronepalipatro.games;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import app.data2.CryptoUtils;
import app.data2.NetworkChecker;

import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.games.fasttap.FastTapActivity;
import com.fenrivik.hamronepalipatro.games.hangman.HangmanGameActivity;
import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToeAIActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToePlayers;

/**
 * The games hub: the stored game points and the four games, each opened as the dashboard opens it.
 */
public class GamesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; loadGameScore writes the decrypted points into it.
     */
    public TextView scoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Games");

        scoreView = findViewById(R.id.games_score);
        findViewById(R.id.games_quiz).setOnClickListener(this);
        findViewById(R.id.games_tic_tac_toe).setOnClickListener(this);
        findViewById(R.id.games_hangman).setOnClickListener(this);
        findViewById(R.id.games_fast_tap).setOnClickListener(this);

        AdManager.loadBannerAd(this);
        // The score is read only here in onCreate; nothing refreshes it when the hub is resumed.
        loadGameScore();
    }

    // Read as the dashboard reads it: a score that doesn't decrypt leaves the layout's text.
    public void loadGameScore() {
        // The third argument is what readPreference is given for a missing gamescore entry;
        // whatever string comes back is decrypted before it is parsed.
        String score = AppHelper.readPreference(this, "gamescore", "208C7334CB0DDB5C6E9AE376D8E04E90");
        try {
            // Any exception from decrypt or parseInt is caught and printed, and nothing is
            // rethrown.
            AdManager.animateCounter(0, Integer.parseInt(CryptoUtils.decrypt(score)), scoreView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.games_quiz:
                // The quiz sets up no interstitial, unlike the other three entries.
                showQuizDialog();
                break;
            case R.id.games_tic_tac_toe:
                showGamePlayDialog();
                // The interstitial is set up while the choice dialog is still open, before a mode
                // is picked.
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
                break;
            case R.id.games_hangman:
                showHangmanDialog();
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
                break;
            case R.id.games_fast_tap:
                // Fast tap has no dialog and starts straight away.
                startActivity(new Intent(getApplicationContext(), FastTapActivity.class));
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
                break;
            default:
                break;
        }
    }

    public void showGamePlayDialog() {
        final String[] items = {"Play with Computer", "Play with Friends"};
        new AlertDialog.Builder(this).setTitle("Choose Game Play").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in items: 0 plays the computer, 1 plays friends, and
                // any other value starts nothing.
                if (which == 0) {
                    startActivity(new Intent(getApplicationContext(), TicTacToeAIActivity.class));
                } else if (which == 1) {
                    startActivity(new Intent(getApplicationContext(), TicTacToePlayers.class));
                }
            }
        }).create().show();
    }

    // The list position is the hangman_mode, 0 to 3.
    public void showHangmanDialog() {
        final String[] items = {"Countries", "Colors", "Nepali Cities", "Animals"};
        new AlertDialog.Builder(this).setTitle("Choose Hangman Category").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), HangmanGameActivity.class);
                Bundle bundle = new Bundle();
                // The index in items becomes the mode: Countries 0, Colors 1, Nepali Cities 2,
                // Animals 3. Reordering the array changes which category each mode opens.
                bundle.putInt("hangman_mode", which);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }).create().show();
    }

    public void showQuizDialog() {
        new AlertDialog.Builder(this)
                .setTitle("General Knowledge Quiz")
                .setMessage("Total Question: 10 Questions\nTotal Time: 5 Minutes\n\nAre you ready?")
                .setIcon(R.mipmap.ic_launcher_round)
                .setPositiveButton("Start Quiz", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The connection is checked when Start Quiz is pressed, not when the
                        // dialog opens; when offline, the quiz does not start and only a toast
                        // shows.
                        if (!NetworkChecker.isNetworkConnected(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), "Please connect to the Internet. We need internet connection to load quiz.", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), QuizActivity.class));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and starts nothing.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MainActivity, returning to the
        // dashboard.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
