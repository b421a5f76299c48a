package com.evnelin.library.Game.Gridgame.Searchtree;

import com.evnelin.library.Game.Gridgame.Move;

import java.util.LinkedList;
import java.util.List;

/**
 * Container class for a solution to a grid search
 *
 */
public class Solution implements Comparable<Solution>{
    public boolean complete; // whether this solution is complete
    public List<Move> moves; // list of moves resulting in this solution

    public Solution() {
        moves = new LinkedList<Move>();
    }
    public Solution(List<Move> moves) {
        this.moves = moves;
    }

    /**
     * Compares current solution to a given to find best solution
     * @param solution to compare
     * @return whether this solution is better
     */
    public boolean isBetter(Solution solution) {
        // A null best counts as worse, so the first solution is always accepted. A solution of
        // equal length is not better.
        return (solution == null || this.compareTo(solution) > 0);
    }

    /**
     * Converts list of moves to a readible string
     */
    public String toString() {
        String out = "("+moves.size()+") ";
        for (Move move : moves)
            out+=move.toString()+" ";
        return out;
    }

    /**
     * Compare tool to find shortest number of moves
     * @return positive number if this is better than given, 0 of the same, negative if worse
     */
    @Override
    public int compareTo(Solution solution) {
        // Fewer moves compare greater. For example, this with 3 moves against one with 5 gives 2,
        // which is positive.
        return (solution.moves.size()-this.moves.size());
    }
}
