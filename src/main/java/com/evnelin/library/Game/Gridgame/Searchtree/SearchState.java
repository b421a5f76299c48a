package com.evnelin.library.Game.Gridgame.Searchtree;

import com.evnelin.library.Game.Gridgame.GridState;
import com.evnelin.library.Game.Gridgame.Move;

import java.util.LinkedList;
import java.util.List;

/**
 * Class for storing a state in the BFS tree
 *
 */
public class SearchState {
    public GridState state; // grid state for search
    public int depth; // query depth for state
    public Move lastMove; // move used to get to state
    public SearchState lastState; // previous state

    /**
     * Depth is the parent's depth plus one; the root is 0.
     */
    public SearchState(GridState state, SearchState lastState, Move lastMove) {
        this.state = state;
        this.lastMove = lastMove;
        this.lastState = lastState;
        if (lastState!=null)
            depth = lastState.depth + 1;
        else
            depth = 0;
    }
    /**
     * No parent and no move, so getMoves returns an empty list.
     */
    public SearchState(GridState state) {
        this.state = state;
        depth = 0;
    }

    /**
     * Finds the sequence of moves getting to current state
     * @return list of moves in order
     */
    public List<Move> getMoves() {
        List<Move> moves = new LinkedList<Move>();
        SearchState state = this;
        // Walks up to the root, prepending each move, so the list is in root-first order. The
        // root's null move is never added.
        while (state.lastState != null) { // Extract all moves leading up to solution
            moves.add(0, state.lastMove);
            state = state.lastState;
        }
        return moves;
    }
}
