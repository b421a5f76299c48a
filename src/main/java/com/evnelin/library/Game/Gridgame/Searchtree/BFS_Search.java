package com.evnelin.library.Game.Gridgame.Searchtree;

import com.evnelin.library.Game.Gridgame.Grid;
import com.evnelin.library.Game.Gridgame.GridCons;
import com.evnelin.library.Game.Gridgame.GridGoal;
import com.evnelin.library.Game.Gridgame.GridState;
import com.evnelin.library.Game.Gridgame.Move;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract class for generic Breadth First Search
 * Finds best solution (if flag set) for state tree
 *      Abstract methods
 *  getPossibleMoves: current grid -> list of possible moves
 *
 */
public abstract class BFS_Search extends BaseSearch {
    /**
     * Codes are reset to 0 at the start of each performSearch call.
     */
    public int aborted; // most recent aborted, 1 depth, 2 size, 3 steps
    public List<SearchState> activeStates; // queue of states to BFS search
    public Solution bestSolution; // best solution found
    public SearchState currentState; // current state processing
    public int depth; // bfs depth
    public int depthCounter; // bfs width counter at depth
    public HashSet<GridState> oldStates; // set of previously processed states
    protected GridState startState; // saved grid state before search
    public boolean started; // whether search has been started
    public int stateCount; // number of overall states processed
    public long timeTaken; // number of ms spent processing search
    protected Move currentMove; // saved settings of grid move
    protected boolean trackMovesActive; // saved util setting
    protected boolean undoActive; // saved util setting

    /** Create BFS search using default parameters (stop at solution, no depth/size limit) */
    public BFS_Search(Grid g, GridGoal goal) {
        this(g, new SearchParameters(), goal);
    }
    /** Create BFS search using specificied parameters */
    public BFS_Search(Grid g, boolean stopAtSolution, int maxDepth, int maxSize, GridGoal goal) {
        this(g, new SearchParameters(stopAtSolution, maxDepth, maxSize), goal);
    }
    /** Create BFS search using given parameter set */
    public BFS_Search(Grid g, SearchParameters params, GridGoal goal) {
        super(g, params, goal);
    }

    /**
     * Executes a given number of steps of the search process
     * Steps given as parameter
     * Ends when completed search tree up to max depth and size as possible
     * @param steps number of moves to execute (-1 runs for ever)
     * @return whether search completed fully
     */
    public boolean performSearch(int steps) {
        // Every call saves and adjusts the global settings, which restoreSettings puts back at its
        // end. Only the first call seeds the queue with the root state; later calls continue from
        // whatever is left in the queue.
        undoActive = GridCons.enableUndoHistory;
        trackMovesActive = GridCons.trackMoves;
        GridCons.enableUndoHistory = false;
        GridCons.trackMoves = false;
        if (!started)
            initiate();
        log("DEPTH: "+depth, 2);

        // Time is measured per call and added to timeTaken, so it sums across resumed calls.
        long tempTime = System.currentTimeMillis();
        // Cleared each call, so a search stopped by depth or size can be resumed with new
        // parameters.
        aborted = 0;
        // A negative steps value never reaches 0 by decrementing, so -1 runs until the search is
        // finished or aborted.
        while (aborted == 0 && !isFinished() && steps!=0) {
            stateCount++;
            // The head of the queue is removed only after it has been expanded, so a state that
            // hits the depth limit stays queued.
            SearchState state = activeStates.get(0);

            currentState = state;

            // A state at maxDepth is neither checked nor expanded. With maxDepth 2, depths 0 and 1
            // are expanded and the first depth-2 state stops the loop.
            if (params.maxDepth>=0 && state.depth >= params.maxDepth) {
                aborted = 1;
            } else {
                checkState(state);
                expandState(state);
                // expandState has already appended the children at the tail, keeping FIFO order.
                activeStates.remove(0);
            }

            // depthCounter counts the states processed at the current depth. The state that trips
            // the limit has already been processed.
            if (params.maxSize>0 && depthCounter > params.maxSize) {
                log("Abort! Max size reached!", 1);
                aborted = 2;
            }
            // FIFO order keeps depths non-decreasing and each child is exactly one level deeper.
            // The first deeper state therefore starts the next level, and depthCounter restarts
            // there.
            if (state.depth > depth) {
                depth++;
                log("Expansionrate: " + depthCounter, 3);
                depthCounter = 0;
                if (aborted < 2)
                    log("DEPTH: " + depth, 2);

                if (aborted == 1)
                    log("Abort! Max depth reached!", 1);
            }
            depthCounter++;

            steps--;
        }
        currentState = null;

        // Running out of steps reports 3, even if the last step also set another code.
        if (steps==0)
            aborted = 3;

        timeTaken += (System.currentTimeMillis()-tempTime);
        if (isFinished()){
            log("STATES: "+getNrOfStates(), 1);
            log("TIME: "+timeTaken+" ms", 1);
        }
        // Runs after every call. The grid is reloaded to its pre-search state and the global flags
        // are put back between steps.
        restoreSettings();
        return isFinished();
    }

    /**
     * Returns number of total processed states
     * @return count
     */
    public int getNrOfStates() {
        // Counts distinct expanded grid states. stateCount also includes revisited duplicates.
        return oldStates.size();
    }

    /**
     * Whether search fully completed, here for inheritance
     * @return whether search finished
     */
    public boolean isFinished() {
        // stateCount>0 keeps a search whose queue is still empty before its first run from
        // counting as finished.
        return ((activeStates.isEmpty() && stateCount>0) || (params.stopAtSolution && bestSolution!=null));
    }

    /**
     * Reset global variables to pre-search state
     */
    protected void restoreSettings() {
        // Restore global settings at end of search
        GridCons.enableUndoHistory = undoActive;
        GridCons.trackMoves = trackMovesActive;

        // restore current movegrid state
        grid.loadState(startState, false, false);
        grid.currentMove = currentMove;
    }

    /**
     * Set parameters for search and seed it with the grid's current state
     */
    protected void initiate() {
        startState = grid.getState();
        currentMove = grid.currentMove;
        // Root has no parent and no move, so its depth is 0 and its move list is empty.
        SearchState firstState = makeSearchState(makeGridState(), null, null);
        activeStates.add(firstState);
        depth=0;
        depthCounter = 0;
        stateCount=0;
        started = true;
    }

    /**
     * Checks if state represents a solution and if so determines if it is the current best solution
     * @param state to check
     * @return proposed solution
     */
    protected Solution checkState(SearchState state) {
        // Check if current state is the solution
        Solution solution = null;
        // Checked before the duplicate test, so a repeated state is still tested against the goal.
        if (goal.checkGoal(state.state)) {
            solution = new Solution(state.getMoves());
            log("SOLUTION FOUND: " + solution.toString(), 1);

            // BFS reaches shorter paths first. isBetter rejects equal lengths, so the earliest
            // shortest solution is kept.
            if (solution.isBetter(bestSolution))
                bestSolution = solution;
        }
        return solution;
    }

    /**
     * Expands a given state in the search by checking all possible move's results
     * @param state to expand
     */
    protected void expandState(SearchState state) {
        // Loads the given state into grid
        state.state.load(false, false);
        // The state must be loaded first because isDead inspects the current grid. Dead states are
        // pruned only when stopAtSolution is set.
        if (!oldStates.add(state.state) || (params.stopAtSolution && isDead())) {
            // already processed or dead state, nothing to expand
        } else {
            // Get all possible moves
            List<Move> moves = getPossibleMoves();

            // For every possible move, check outcome
            for (int i=0; i<moves.size(); i++){
                Move move = moves.get(i);

                // Only moves that succeed produce a child. The parent state is reloaded after each
                // one so the next move starts from the same grid.
                if (grid.makeMove(move, false)) {
                    // Capture the resulting grid state
                    GridState gridState = makeGridState();

                    // create SearchState for outcome
                    SearchState newState = makeSearchState(gridState, state, move);
                    activeStates.add(newState);

                    // load state back again for new Move
                    grid.loadState(state.state, false, false);
                }
            }
        }
    }

    /**
     * Reset current search to base state
     */
    public void reset() {
        // Collections are created here because BaseSearch's constructor calls reset(). Field
        // initializers in this class would run only after that.
        started = false;
        if (oldStates==null)
            oldStates = new HashSet<>();
        else
            oldStates.clear();

        if (activeStates==null)
            activeStates = new LinkedList<>();
        else
            activeStates.clear();

        currentState = null;
        depth=0;
        depthCounter = 0;
        stateCount=0;
        timeTaken=0;
        aborted = 0;
        bestSolution = null;
    }
}
