package app.tictactoe;

/**
 * One minimax node: a board, its score (-1, 0 or 1) and the depth at which it was scored.
 */
public class MoveResult {
    //fields
    public String[] board;
    public int score;
    public int depth;

    // MoveResult has a payload - board array, a score, depth
    public MoveResult(String[] board, int score, int depth) {
        //set fields to parameter info
        this.board = board;
        this.score = score;
        this.depth = depth;
    }
}
