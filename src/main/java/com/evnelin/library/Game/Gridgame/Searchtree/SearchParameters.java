package com.evnelin.library.Game.Gridgame.Searchtree;

/**
 * Holds parameters for search operation
 *
 */
public class SearchParameters {
    public boolean stopAtSolution; // whether to stop once a solution is found
    public int maxDepth; // max depth for search, negative for infinite
    public int maxSize; // max number of states per depth, 0 or less for no limit

    /**
     * Static, so this level is shared by every search.
     */
    public static int loglevel = 3;

    public SearchParameters() {
        // Defaults: stop at the first solution, with no depth or size limit.
        this(true, -1,-1);
    }
    public SearchParameters(boolean stopAtSolution, int maxDepth, int maxSize) {
        this.stopAtSolution = stopAtSolution;
        this.maxDepth = maxDepth;
        this.maxSize = maxSize;
    }
}
