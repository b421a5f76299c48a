package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.LevelGame.Level;

public abstract class GridLevel extends Level {

	public Grid grid;
	public GridGoal goal;
	
	public boolean moveMadeByPlayer;
	
	public GridLevel(GridLevelData lvlData) {
		super(lvlData);
		//Order matters
		makeGrid();
		// Runs after makeGrid so the goal can use the built grid. A null goal means checkGoal is
		// always false.
		goal = makeGoal();
	}

	
	//Create and set up elements (Blocks, etc.)
	public abstract void makeGrid();
	
	
	public GridGoal makeGoal(){
		return null;
	}
	
	
	@Override
	public void update(float dt) {
		super.update(dt);
		grid.update(dt);
		
		// The flag stays set until the grid stops animating, so the goal is checked once per
		// player move, after its chained moves settle.
		if (moveMadeByPlayer && !grid.isBusy()){
			//Move finished
			moveMadeByPlayer = false;
			onPlayerMoveFinished();
		}
	}
	
	public boolean isInputReady(){
		// Input is blocked during animation and once the goal is met.
		return notMoving() && ! checkGoal();
	}
	
	public boolean notMoving(){
		return ! moveMadeByPlayer && ! grid.isBusy();
	}
	
	public void onPlayerMoveFinished(){
		if (checkGoal()){
			onSuccess();
		}
	}
	
	public abstract void onSuccess();
	
	public boolean checkGoal(){
		return goal == null ? false : goal.checkGoal(grid);
	}
	public boolean checkGoal(GridState state){
		return goal == null ? false : goal.checkGoal(state);
	}
	
	//Either makes move and sets moveMadeByPlayer if it updates UI, or does nothing
	public boolean makeMove(Move move, boolean updateUI){
		boolean nontrivial = grid.makeMove(move, updateUI);

		// Moves made without UI do not set the flag, so onPlayerMoveFinished is not triggered for
		// them.
		if (nontrivial && updateUI){
			//Will temporarily store whether it is returning from player move, so that later the game is notified when the now triggered
			//moves and such have finished. Should preferably listen to grid, though grid has no access to game stuff.
			moveMadeByPlayer = true;
		}
		return nontrivial;
	}
	
}
