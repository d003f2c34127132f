package app.tictactoe;

import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToeAIActivity;

import java.util.ArrayList;

/**
 * Exhaustive minimax for tic-tac-toe over a nine-cell String board; "" means empty.
 */
public class MinimaxSolver {
    public String[] board = new String[9]; //implements AI using a basic array data structure
    /**
     * Static, so every solver shares one pair of symbols; both must be set before evaluate runs.
     */
    public static String humanSymbol;
    public static String aiSymbol;
    public String turn;

    public TicTacToeAIActivity activity;

    // The meat of the AI
    // Recursive function, starts with self-called function
    public final MoveResult minimax(String[] pass, String minOrMax, int coming_down, int depth) {
        ArrayList<String[]> legalMoves = new ArrayList<String[]>(); // arraylist of all possible moves after current move

        //loop thru the board>
        for (int i = 0; i < pass.length; i++) {

            //if a spot on the board is empty
            if (pass[i].equals("")) {
                String[] newBoard = new String[9];
                // Each child gets its own copy so siblings never share one array.
                System.arraycopy(pass, 0, newBoard, 0, 9);
                // Any other minOrMax value leaves the copied board unchanged, repeating the same
                // position.
                if (minOrMax.equals("max")) {
                    //spot is equal to top level computer's move
                    newBoard[i] = aiSymbol;
                } else if (minOrMax.equals("min")) {
                    //spot is equal to opponent move
                    newBoard[i] = humanSymbol;
                }
                legalMoves.add(newBoard);
            }
        }

        //No legal moves beyond current move
        if (legalMoves.size() == 0) {
            // Null is the end-of-game signal for a full board, checked just below.
            legalMoves = null;
        }

        //base case when there are no legalMoves left or evaluate() returns a non-zero score
        if (legalMoves == null ||
                evaluate(pass) != 0) {

            // A full board or a decided line ends the search; the score is taken from the board at
            // this depth.
            MoveResult current = new MoveResult(pass, evaluate(pass), depth);
            return current;
        } else {
            //generate future moves from the current moves so we can pass into recursive function
            ArrayList<MoveResult> futureScores = new ArrayList<MoveResult>();

            //recursive case
            for (int i = 0; i < legalMoves.size(); i++) {
                MoveResult aux;
                // Sides alternate on each level, and every call below the top passes coming_down
                // 1.
                if (minOrMax.equals("max")) {
                    aux = minimax(legalMoves.get(i), "min", 1, depth + 1);
                } else {
                    aux = minimax(legalMoves.get(i), "max", 1, depth + 1);
                }
                futureScores.add(aux);
            }

            //now find the best possible move
            MoveResult best = futureScores.get(0);

            if (minOrMax.equals("max")) {
                //is computer
                for (int i = 1; i < futureScores.size(); i++) {
                    // Higher score is better for the computer; ties prefer the smaller depth, a
                    // faster finish.
                    if (futureScores.get(i).score > best.score) {
                        best = futureScores.get(i);
                    } else if (futureScores.get(i).score == best.score) {
                        //if the scores are equal then find the move with the lowest depth
                        if (futureScores.get(i).depth < best.depth) {
                            best = futureScores.get(i);
                        }
                    }
                }
            } else {
                for (int i = 1; i < futureScores.size(); i++) {
                    // The human side minimises the score and also prefers shallower ties.
                    if (futureScores.get(i).score < best.score) {
                        best = futureScores.get(i);
                    } else if (futureScores.get(i).score == best.score) {
                        //if the scores are equal then find the move with the lowest depth
                        if (futureScores.get(i).depth < best.depth) {
                            best = futureScores.get(i);
                        }
                    }
                }
            }

            //only replace for highest depth
            if (coming_down == 1) {
                // Every recursive level overwrites the board with its own input, so the top call
                // receives the board one move after the current position.
                best.board = pass;
            }
            return best;
        }
    }

    /*
     * Evaluate the board to see if there are any winners
     * Returns: -1 for human win
     *              1 for computer win
     *              0 for no win
     */
    public final int evaluate(String[] pass) {
        // X is checked before O, so a board holding both lines scores as an X win.
        if (aiSymbol.equals("O")) {
            if ((pass[0].equals("X") && pass[1].equals("X") && pass[2].equals("X")) ||
                    (pass[3].equals("X") && pass[4].equals("X") && pass[5].equals("X")) ||
                    (pass[6].equals("X") && pass[7].equals("X") && pass[8].equals("X")) ||
                    (pass[0].equals("X") && pass[3].equals("X") && pass[6].equals("X")) ||
                    (pass[1].equals("X") && pass[4].equals("X") && pass[7].equals("X")) ||
                    (pass[2].equals("X") && pass[5].equals("X") && pass[8].equals("X")) ||
                    (pass[0].equals("X") && pass[4].equals("X") && pass[8].equals("X")) ||
                    (pass[2].equals("X") && pass[4].equals("X") && pass[6].equals("X"))) {
                //human win
                return -1;

            } else if ((pass[0].equals("O") && pass[1].equals("O") && pass[2].equals("O")) ||
                    (pass[3].equals("O") && pass[4].equals("O") && pass[5].equals("O")) ||
                    (pass[6].equals("O") && pass[7].equals("O") && pass[8].equals("O")) ||
                    (pass[0].equals("O") && pass[3].equals("O") && pass[6].equals("O")) ||
                    (pass[1].equals("O") && pass[4].equals("O") && pass[7].equals("O")) ||
                    (pass[2].equals("O") && pass[5].equals("O") && pass[8].equals("O")) ||
                    (pass[0].equals("O") && pass[4].equals("O") && pass[8].equals("O")) ||
                    (pass[2].equals("O") && pass[4].equals("O") && pass[6].equals("O"))) {
                //computer win
                return 1;

            }
        } else if (aiSymbol.equals("X")) {
            if ((pass[0].equals("X") && pass[1].equals("X") && pass[2].equals("X")) ||
                    (pass[3].equals("X") && pass[4].equals("X") && pass[5].equals("X")) ||
                    (pass[6].equals("X") && pass[7].equals("X") && pass[8].equals("X")) ||
                    (pass[0].equals("X") && pass[3].equals("X") && pass[6].equals("X")) ||
                    (pass[1].equals("X") && pass[4].equals("X") && pass[7].equals("X")) ||
                    (pass[2].equals("X") && pass[5].equals("X") && pass[8].equals("X")) ||
                    (pass[0].equals("X") && pass[4].equals("X") && pass[8].equals("X")) ||
                    (pass[2].equals("X") && pass[4].equals("X") && pass[6].equals("X"))) {
                //computer win
                return 1;

            } else if ((pass[0].equals("O") && pass[1].equals("O") && pass[2].equals("O")) ||
                    (pass[3].equals("O") && pass[4].equals("O") && pass[5].equals("O")) ||
                    (pass[6].equals("O") && pass[7].equals("O") && pass[8].equals("O")) ||
                    (pass[0].equals("O") && pass[3].equals("O") && pass[6].equals("O")) ||
                    (pass[1].equals("O") && pass[4].equals("O") && pass[7].equals("O")) ||
                    (pass[2].equals("O") && pass[5].equals("O") && pass[8].equals("O")) ||
                    (pass[0].equals("O") && pass[4].equals("O") && pass[8].equals("O")) ||
                    (pass[2].equals("O") && pass[4].equals("O") && pass[6].equals("O"))) {
                //human win
                return -1;

            }
        }
        // Also returned when aiSymbol is neither "X" nor "O".
        return 0;
    }
}
