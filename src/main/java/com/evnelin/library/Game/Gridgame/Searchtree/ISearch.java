/*
 * Contract for a grid search that runs fully or in step-limited chunks, reports completion, and
 * resets.
 */
package com.evnelin.library.Game.Gridgame.Searchtree;

public interface ISearch {
    public boolean performSearch();

    public boolean performSearch(int steps);

    public boolean isFinished();

    public void reset();
}
