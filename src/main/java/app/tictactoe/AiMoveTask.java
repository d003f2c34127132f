/*
 * Plays one computer turn. It copies the nine cell texts into solver.board, asks minimax for the
 * best move for solver.turn, and writes the resulting board back to the cells. It then refreshes
 * the game status and either reports a win or draw or hands over the turn.
 */
package app.tictactoe;

import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToeAIActivity;

public class AiMoveTask implements Runnable {
    public final MinimaxSolver solver;
    public final TicTacToeAIActivity activity;

    public AiMoveTask(MinimaxSolver solver, TicTacToeAIActivity activity) {
        this.solver=solver;
        this.activity=activity;
    }

    @Override
    public void run() {
        //fill the board with text
        solver.board[0]= solver.activity.cell0.getText().toString();
        solver.board[1]= solver.activity.cell1.getText().toString();
        solver.board[2]= solver.activity.cell2.getText().toString();
        solver.board[3]= solver.activity.cell3.getText().toString();
        solver.board[4]= solver.activity.cell4.getText().toString();
        solver.board[5]= solver.activity.cell5.getText().toString();
        solver.board[6]= solver.activity.cell6.getText().toString();
        solver.board[7]= solver.activity.cell7.getText().toString();
        solver.board[8]= solver.activity.cell8.getText().toString();

        //== gets the best next move board for AI

        MoveResult bestMove = solver.minimax(solver.board, solver.turn, 0, 0);
        // The result's board is the current board plus one new mark, because each depth-1 call
        // sets the result's board to its own one-move board. If the board had no empty cell or
        // already had a winner, the current board comes back unchanged.
        String[] move = bestMove.board;


        //update the layout
        solver.activity.cell0.setText(move[0]);
        solver.activity.cell1.setText(move[1]);
        solver.activity.cell2.setText(move[2]);
        solver.activity.cell3.setText(move[3]);
        solver.activity.cell4.setText(move[4]);
        solver.activity.cell5.setText(move[5]);
        solver.activity.cell6.setText(move[6]);
        solver.activity.cell7.setText(move[7]);
        solver.activity.cell8.setText(move[8]);

        // This must run before the checks below, because it sets the playerWon, computerWon and
        // boardFull flags that they read.
        activity.refreshBoard(); // updates statuses

        if (activity.playerWon) {
            activity.statusText.setText("Player Won!");
        } else if (activity.computerWon) {
            activity.statusText.setText("Computer Won!");
        } else if (!activity.boardFull) {
            // The turn passes only when nobody has won and empty cells remain.
            activity.nextTurn(); // if board isn't full, switch turns
        } else {
            activity.statusText.setText("It's a draw!");
        }
    }
}
