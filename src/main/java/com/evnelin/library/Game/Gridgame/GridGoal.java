/*
 * Win-condition test; the grid overload checks the grid's current state.
 */
package com.evnelin.library.Game.Gridgame;

public abstract class GridGoal {
	public boolean checkGoal(Grid grid){
		return checkGoal(grid.getState());
	}
	
	public abstract boolean checkGoal(GridState state);
}
