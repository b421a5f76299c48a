/*
 * Keeps an undo history of grid snapshots and the moves made between them. storeState takes a
 * snapshot from the grid and appends it, unless it equals the latest one. Every undo path goes
 * through undoToStep, which drops snapshots from the end and loads the one left. clear resets the
 * history to the current grid alone.
 */
package com.evnelin.library.Game.Gridgame;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GridHistory {
	public Grid grid;	
	public List<Move> moves;
	public List<GridState> states;
	
	public GridHistory(Grid grid){
		this.grid = grid;
		moves = new LinkedList<Move>();
		states = new ArrayList<GridState>();
	}
	
	public GridState storeState(){
		GridState state = grid.getState(); 
		// States are compared with GridState.equals, so a move that leaves every block in place
		// adds no entry.
		if (states.size() == 0 || !state.equals(states.get(states.size() - 1))){
			states.add(state);	
		}
		// A positive undoSize caps the list by dropping the oldest states; with the default of -1,
		// the list grows without bound.
		while (GridCons.undoSize > 0 && states.size() > GridCons.undoSize){
			states.remove(0);
		}
		return state;
	}
	
	public void addMove(Move move){
		moves.add(move);
	}
	
	public void clear(){
		moves.clear();
		states.clear();
		storeState();
	}
	
	public boolean undo(boolean updateUI){
		return undo(updateUI, false);
	}
	
	public boolean undo(boolean updateUI, boolean updateAll){
		// Targets the second-to-last state; with three stored states, step is 1, so one state is
		// dropped and states[1] is loaded.
		return undoToStep(states.size() - 2, updateUI, updateAll);
	}
	
	public boolean reset(boolean updateUI){
		return reset(updateUI, true);
	}
	public boolean reset(boolean updateUI, boolean updateAll){
		return undoToStep(0, updateUI, updateAll);
	}
	
	//0: initial state
	public boolean undoToStep(int step, boolean updateUI, boolean updateAll){
		// Refused while the grid is busy, and for any step that would drop nothing: the latest
		// state is index size-1.
		if (grid.isBusy() || step < 0 || step >= states.size() - 1){
			return false;
		}
		// Each dropped state also drops the latest move, if moves are tracked.
		while (states.size() > step + 1){
			this.states.remove(states.size() - 1);
			if (!moves.isEmpty()) this.moves.remove(moves.size()- 1);
		}
		//Load last in states
		grid.loadState(states.get(states.size() - 1), updateUI, updateAll);
		
		return true;
	}
}
