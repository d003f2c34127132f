/*
 * Robolectric tests that drive the games screens through their views. Each test starts an activity
 * with start, taps views, and advances the paused main looper with idle. It then checks view
 * texts, a nine-character board string or the stored score. The tic-tac-toe tests click cells by
 * index into CELLS, and the minimax test calls the solver directly after setting its static
 * symbols. The hangman and hub tests read and write the "gamescore" preference, which holds a
 * CryptoUtils-encrypted number, so score() must decrypt it before comparing.
 */
package com.fenrivik.hamronepalipatro.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data2.CryptoUtils;
import app.tictactoe.MinimaxSolver;
import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.games.fasttap.FastTapActivity;
import com.fenrivik.hamronepalipatro.games.hangman.HangmanGameActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToeAIActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToePlayers;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Index i in play and board means the view CELLS[i], so the two helpers and the expected board
     * strings share one numbering of the nine cells.
     */
    private static final int[] CELLS = {R.id.cell0, R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5,
            R.id.cell6, R.id.cell7, R.id.cell8};
    /**
     * Application context used both to build default intents and to read and write preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A null intent falls back to a plain explicit intent for the class. setup() carries the
     * activity through create, start and resume so its views exist and are clickable.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
    }

    /**
     * Moves the main looper's fake clock forward by ms and runs every task due in that window;
     * idle(0) runs only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored score, with "" when none is saved, and decrypts it so the test can compare
     * plain numbers such as "12".
     */
    private String score() throws Exception {
        return CryptoUtils.decrypt(AppHelper.readPreference(app, "gamescore", ""));
    }

    /**
     * Idles after each click so that any reply the activity posts for that move runs before the
     * next click. Only the status text after the last click is returned.
     */
    private static String play(Activity game, int... cells) {
        for (int cell : cells) {
            game.findViewById(CELLS[cell]).performClick();
            idle(0);
        }
        return text(game, R.id.status_text);
    }

    /**
     * Empty cells become "-", so "X---O----" means X in cell 0 and O in cell 4.
     */
    private static String board(Activity game) {
        StringBuilder b = new StringBuilder();
        for (int id : CELLS) {
            b.append(text(game, id).isEmpty() ? "-" : text(game, id));
        }
        return b.toString();
    }

    @Test
    public void computerAnswersEachMoveAndWins() {
        TicTacToeAIActivity game = start(TicTacToeAIActivity.class, null);
        // After X takes cell 0, the computer answers at once in cell 4.
        assertEquals("Your turn (X)", play(game, 0));
        assertEquals("X---O----", board(game));
        // Trace: X plays 1 and O blocks at 2; X plays 3 and O completes 2-4-6. The later click on
        // 5 lands after the game is over and is ignored, which is why cell 5 stays "-" in the
        // board.
        assertEquals("Computer Won!", play(game, 1, 3, 5));
        assertEquals("XXOXO-O--", board(game));
    }

    @Test
    public void fullBoardIsADraw() {
        TicTacToeAIActivity game = start(TicTacToeAIActivity.class, null);
        // X plays 4, 2, 3, 7 and 8 and O fills the other four cells. The rows OOX, XXO and OXX
        // form no line in any row, column or diagonal, so the full board is a draw.
        assertEquals("It's a draw!", play(game, 4, 2, 3, 7, 8));
        assertEquals("OOXXXOOXX", board(game));
    }

    @Test
    public void winOnTheLastFreeCellIsAWin() {
        TicTacToeAIActivity game = start(TicTacToeAIActivity.class, null);
        // The first eight cells are set with setText rather than by clicks. X holds 0 and 4, so X
        // in the last free cell 8 completes the 0-4-8 diagonal, and the win must be reported
        // rather than a draw.
        String marks = "XOOOXXOX";
        for (int i = 0; i < marks.length(); i++) {
            ((TextView) game.findViewById(CELLS[i])).setText(marks.substring(i, i + 1));
        }
        assertEquals("Player Won!", play(game, 8));
    }

    @Test
    public void twoPlayersTakeTurnsUntilALine() {
        TicTacToePlayers game = start(TicTacToePlayers.class, null);
        // X moves first and the turn then passes to O.
        assertEquals("Player O's turn", play(game, 0));
        // O plays 3 and 4 while X completes 0-1-2. The final click on 5 comes after the win and
        // leaves the cell empty.
        assertEquals("Player X Won!", play(game, 3, 1, 4, 2, 5));
        assertEquals("XXXOO----", board(game));
    }

    @Test
    public void minimaxTakesTheWinThenBlocks() {
        // These symbols are static fields, so they are set before the solver is built and they
        // stay set for any later test in the same class loader.
        MinimaxSolver.humanSymbol = "X";
        MinimaxSolver.aiSymbol = "O";
        MinimaxSolver solver = new MinimaxSolver();
        // The result's board is the board after the chosen move. Here O already holds 0 and 1, so
        // it takes 2 to win.
        assertEquals("O", solver.minimax(new String[]{"O", "O", "", "X", "X", "", "", "", "X"}, "max", 0, 0).board[2]);
        // X holds 0 and 1, so O must block at 2.
        assertEquals("O", solver.minimax(new String[]{"X", "X", "", "", "O", "", "", "", ""}, "max", 0, 0).board[2]);
    }

    /**
     * Idles first so that pending work, such as a new round after a dialog button, finishes before
     * the key is found. The grid's children are taken to be the letters A to Z in order, so letter
     * - 'A' is the key's index.
     */
    private static void press(HangmanGameActivity game, char letter) {
        idle(0);
        ((GridView) game.findViewById(R.id.letters)).getChildAt(letter - 'A').performClick();
    }

    /**
     * The word cells already hold the answer's letters before any guess, which is what lets the
     * test read the hidden word.
     */
    private static String word(HangmanGameActivity game) {
        LinearLayout cells = game.findViewById(R.id.word);
        StringBuilder w = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            w.append(((TextView) cells.getChildAt(i)).getText());
        }
        return w.toString();
    }

    /**
     * The tall screen gives the letter grid room to lay out a child for every letter, because
     * GridView.getChildAt only returns views it has created.
     */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void hangmanWonThenLost() throws Exception {
        // Starts from 10 points so that both the gain and the loss show in the score.
        AppHelper.savePreference(app, "gamescore", CryptoUtils.encrypt("10"));
        HangmanGameActivity game = start(HangmanGameActivity.class,
                new Intent(app, HangmanGameActivity.class).putExtra("hangman_mode", 1));
        // Mode 1 picks the colour category.
        assertEquals("Guess the Color Name", text(game, R.id.hangman_category));
        for (char c : word(game).toCharArray()) {
            // A repeated letter's key is already disabled after its first press, so each distinct
            // letter is pressed once.
            if (((GridView) game.findViewById(R.id.letters)).getChildAt(c - 'A').isEnabled()) {
                press(game, c);
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yay, well done!", shadowOf(dialog).getTitle());
        // A won round adds 2 points: 10 becomes 12.
        assertEquals("12", score());

        // The positive button starts a new round, and idle lets the new word be set up before it
        // is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        String lost = word(game);
        // Presses the first seven letters, going from A, that are absent from the new word, giving
        // seven misses in a row.
        for (char c = 'A', misses = 0; misses < 7; c++) {
            if (lost.indexOf(c) < 0) {
                press(game, c);
                misses++;
            }
        }
        // The seventh miss makes leg2 visible, the last part of the drawing to appear.
        assertEquals(View.VISIBLE, game.findViewById(R.id.leg2).getVisibility());
        AlertDialog lose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oopsie", shadowOf(lose).getTitle());
        // A lost round takes the 2 points back: 12 becomes 10.
        assertEquals("10", score());
        // The negative button closes the game instead of starting another round.
        lose.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void fastTapCountsTapsUntilTimeIsUp() {
        FastTapActivity game = start(FastTapActivity.class, null);
        // Five taps made without idling are all counted at once.
        for (int i = 0; i < 5; i++) {
            game.findViewById(R.id.tap_button).performClick();
        }
        // At 4 seconds the round is still running: the count shows but no result yet.
        idle(4000);
        assertEquals("5", text(game, R.id.tap_count));
        assertEquals("", text(game, R.id.tap_result));
        // By 11 seconds the round has ended, so its length lies between 4 and 11 seconds. The
        // final count is reported and the button is disabled.
        idle(7000);
        assertEquals("Time up! You tapped 5 times.", text(game, R.id.tap_result));
        assertFalse(game.findViewById(R.id.tap_button).isEnabled());
    }

    @Test
    public void hubShowsThePointsAndOpensTheGames() throws Exception {
        GamesActivity fresh = start(GamesActivity.class, null);
        // Gives the hub time to finish whatever it posts before the score is read.
        idle(2000);
        // a fresh install's default score is ciphertext under another key: the layout's 0 stays
        assertEquals("0", text(fresh, R.id.games_score));

        // With a score encrypted by CryptoUtils stored, a newly started hub shows the plain
        // number.
        AppHelper.savePreference(app, "gamescore", CryptoUtils.encrypt("42"));
        GamesActivity hub = start(GamesActivity.class, null);
        idle(2000);
        assertEquals("42", text(hub, R.id.games_score));

        // The hangman button opens a list dialog. Clicking position 2 must start
        // HangmanGameActivity with hangman_mode 2, so the chosen position travels as the mode.
        hub.findViewById(R.id.games_hangman).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent hangman = shadowOf(hub).getNextStartedActivity();
        assertEquals(HangmanGameActivity.class.getName(), hangman.getComponent().getClassName());
        assertEquals(2, hangman.getExtras().getInt("hangman_mode", -1));
    }
}
