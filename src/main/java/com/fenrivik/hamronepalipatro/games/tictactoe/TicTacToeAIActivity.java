/*
 * Runs a tic-tac-toe game in which the player marks X by tapping a cell and the computer answers
 * as O. Each valid tap writes X, flips the turn and posts an AiMoveTask to the main thread with
 * the shared MinimaxSolver. refreshBoard turns the nine cells into the win and full-board flags,
 * using the solver's score. The solver's static symbols must be set before any evaluation, and
 * playerTurn blocks taps while the computer is to move.
 */
package com.fenrivik.hamronepalipatro.games.tictactoe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import app.tictactoe.AiMoveTask;
import app.tictactoe.MinimaxSolver;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

/**
 * Tic-tac-toe against the computer: the player is X and moves first, the computer answers as O
 * through AiMoveTask, which also reports a win, a loss or a draw.
 */
public class TicTacToeAIActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cells in array order 0 to 8; this order is the board index that refreshBoard passes to the
     * solver.
     */
    public Button cell0, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8;
    public Button[] cells;
    public TextView statusText;
    /**
     * Game-end flags set by refreshBoard; any of them makes onClick ignore further taps.
     */
    public boolean playerWon, computerWon, boardFull;
    public boolean playerTurn = true;
    public MinimaxSolver solver;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tic_tac_toe);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play with Computer");

        cells = new Button[]{cell0 = findViewById(R.id.cell0), cell1 = findViewById(R.id.cell1),
                cell2 = findViewById(R.id.cell2), cell3 = findViewById(R.id.cell3), cell4 = findViewById(R.id.cell4),
                cell5 = findViewById(R.id.cell5), cell6 = findViewById(R.id.cell6), cell7 = findViewById(R.id.cell7),
                cell8 = findViewById(R.id.cell8)};
        for (Button cell : cells) {
            cell.setOnClickListener(this);
        }
        statusText = findViewById(R.id.status_text);
        statusText.setText("Your turn (X)");

        // The solver's symbols are static and must be set before it evaluates a board.
        MinimaxSolver.humanSymbol = "X";
        MinimaxSolver.aiSymbol = "O";
        solver = new MinimaxSolver();
        solver.activity = this;
        solver.turn = "max";

        AdManager.loadBannerAd(this);
    }

    @Override
    public void onClick(View view) {
        Button cell = (Button) view;
        // Ignores the tap when it is the computer's turn, when the game has ended, or when the
        // cell already holds a mark.
        if (!playerTurn || playerWon || computerWon || boardFull || cell.getText().length() > 0) {
            return;
        }
        cell.setText("X");
        // After this call playerTurn is false, so taps are ignored until nextTurn is called again.
        nextTurn();
        // AiMoveTask writes to the cells, so it runs on the UI thread.
        handler.post(new AiMoveTask(solver, this));
    }

    /** Sets playerWon, computerWon and boardFull from the cells. */
    public void refreshBoard() {
        String[] board = new String[9];
        // Starts true and is cleared by the first empty cell found.
        boardFull = true;
        for (int i = 0; i < 9; i++) {
            board[i] = cells[i].getText().toString();
            if (board[i].isEmpty()) {
                boardFull = false;
            }
        }
        int score = solver.evaluate(board);
        // The solver scores -1 for a player line and 1 for a computer line. Any other score, such
        // as 0, sets neither flag, so a full board with both flags false is a draw.
        playerWon = score == -1;
        computerWon = score == 1;
    }

    public void nextTurn() {
        playerTurn = !playerTurn;
        statusText.setText(playerTurn ? "Your turn (X)" : "Computer's turn (O)");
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
