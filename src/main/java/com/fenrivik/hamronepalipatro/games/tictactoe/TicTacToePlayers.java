/*
 * Runs two-player tic-tac-toe on one device. Each tap on an empty cell writes the current symbol,
 * then the move is checked for a line, then for a full board, and only if neither holds is the
 * turn passed. turn, moves and gameOver hold the whole game state between taps.
 */
package com.fenrivik.hamronepalipatro.games.tictactoe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

/**
 * Tic-tac-toe for two players on one phone: X and O take turns until a line is made or the board
 * is full.
 */
public class TicTacToePlayers extends AppCompatActivity implements View.OnClickListener {

    /**
     * The eight winning lines as cell indices: three rows, three columns and two diagonals.
     */
    public static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8},
            {0, 4, 8}, {2, 4, 6}};

    public Button[] cells = new Button[9];
    public TextView statusText;
    public String turn = "X";
    /**
     * Marks placed so far; 9 means the board is full.
     */
    public int moves = 0;
    public boolean gameOver = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tic_tac_toe);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play with Friend");

        int[] ids = {R.id.cell0, R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5, R.id.cell6,
                R.id.cell7, R.id.cell8};
        for (int i = 0; i < 9; i++) {
            cells[i] = findViewById(ids[i]);
            cells[i].setOnClickListener(this);
        }
        statusText = findViewById(R.id.status_text);
        statusText.setText("Player X's turn");

        AdManager.loadBannerAd(this);
    }

    @Override
    public void onClick(View view) {
        Button cell = (Button) view;
        // Taps after the end of the game or on a marked cell change nothing.
        if (gameOver || cell.getText().length() > 0) {
            return;
        }
        cell.setText(turn);
        moves++;
        // Only the symbol just placed can have completed a line, so only that symbol is checked.
        if (hasLine(turn)) {
            gameOver = true;
            statusText.setText("Player " + turn + " Won!");
        } else if (moves == 9) {
            gameOver = true;
            statusText.setText("It's a draw!");
        } else {
            turn = turn.equals("X") ? "O" : "X";
            statusText.setText("Player " + turn + "'s turn");
        }
    }

    public boolean hasLine(String symbol) {
        for (int[] line : LINES) {
            // contentEquals compares the String with each button's CharSequence text, so an empty
            // cell never matches.
            if (symbol.contentEquals(cells[line[0]].getText()) && symbol.contentEquals(cells[line[1]].getText())
                    && symbol.contentEquals(cells[line[2]].getText())) {
                return true;
            }
        }
        return false;
    }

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
}
