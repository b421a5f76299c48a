package com.evnelin.library.Game.Gridgame.Searchtree;

import com.evnelin.library.Game.Gridgame.Grid;
import com.evnelin.library.Game.Gridgame.GridGoal;
import com.evnelin.library.Game.Gridgame.GridState;
import com.evnelin.library.Game.Gridgame.Move;
import com.evnelin.library.Utils.Log;

import java.util.List;

/**
 * Search algorithm for a grid
 * Template for base use
 *
 */
public abstract class BaseSearch implements ISearch {
    public Grid grid; // grid environment for search
    protected SearchParameters params; // parameters for search
    protected GridGoal goal; // goal evaluation for search

    /**
     * reset() is called from this constructor, so subclass overrides run before the subclass's own
     * fields are initialized.
     */
    public BaseSearch(Grid grid, SearchParameters params, GridGoal goal) {
        this.grid = grid;
        this.params = params;
        this.goal = goal;

        reset();
    }

    /**
     * Execute search until completed
     * @return whether search completed
     */
    public boolean performSearch() {
        // -1 means no step limit: the search runs until it is finished or aborted.
        return performSearch(-1);
    }

    protected void log(String msg, int level) {
        // Lower levels are more important. With loglevel 3, messages at levels 1 to 3 are printed.
        if (SearchParameters.loglevel>=level)
            Log.d(msg);
    }

    public SearchParameters getParameters() {
        return params;
    }

    public void setParameters(SearchParameters params) {
        this.params = params;
    }

    /**
     * Method called to see if current state in grid is dead (blocks stuck permanently)
     * @return whether current state is dead (has no way forwards)
     */
    protected boolean isDead() {
        // By default no state is dead. Override to prune states while stopAtSolution is set.
        return false;
    }

    /**
     * Moves apply to the state currently loaded in grid.
     */
    protected abstract List<Move> getPossibleMoves();

    /**
     * Make grid state of the current grid, override for own implementation
     */
    protected GridState makeGridState() {
        return grid.getState();
    }

    /**
     * Make own implementation of searchstate
     */
    protected SearchState makeSearchState(GridState gridState, SearchState s, Move m) {
        return new SearchState(gridState, s, m);
    }
}
