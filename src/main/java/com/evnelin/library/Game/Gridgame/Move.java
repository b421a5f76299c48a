/*
 * Base for a player or game move on a grid. perform checks isAllowed, records each block's start
 * cell for the UI, runs the subclass's performMove, then animates either every block or only those
 * collected in moveGroup. moveBlockAndUI is a static helper that moves one block and its UI
 * outside a full move.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;

import java.util.HashSet;
import java.util.Set;

public abstract class Move {
	
	public Grid grid;
	public int moveType;
	public boolean updateAll;
	
	/**
	 * Shared by all moves: cleared at the start of each allowed perform, filled by performMove,
	 * and returned as is, so its contents change on the next move.
	 */
	public static Set<Block> moveGroup = new HashSet<Block>();
	
	public Move(Grid grid, int moveType){
		this.grid = grid;
		this.moveType = moveType;
		updateAll = false;
	}
	
	public Move(Grid grid){
		this(grid, BlockUI.MoveType.MOVE);
	}
	
	//Returns set of moved blocks (with their changed UI), or null
	public Set<Block> perform(boolean updateUI){
		if (isAllowed()){
			moveGroup.clear();
			
			if (updateUI){
				// Start cells must be recorded before performMove changes any block's cell, or the
				// UI cannot animate from the old position.
				prepareUI();
			}
			
			if (performMove()){
				if (updateUI){
					updateUI(updateAll);
				}
				// A non-null result means performMove reported a change; a refused or no-op move
				// returns null.
				return moveGroup;
			}
		}
		return null;
	}
	
	protected void prepareUI(){
		for (Block block : grid.blocks){
			if (block.ui != null){
				block.ui.setMoveStartCell(block.getCell());
			}
		}
	}
	
	protected void updateUI(boolean updateAll){
		//If seems obvious the move changed everything, move all rather than all updated blocks
		if (updateAll){
			for (Block block : grid.blocks){
				if (block.ui !=null){
					block.ui.performMove(moveType);
				}
			}
		}
		else{
			for (Block block : moveGroup){
				if (block.ui !=null){
					block.ui.performMove(moveType);
				}
			}
		}
	}
	
	public boolean isAllowed(){
		return true;
	}
	
	protected abstract boolean performMove();
	
	
	public static void moveBlockAndUI(Block block, Cell toCell, int moveType){
		if (block.ui != null){
			// initiateMove runs before setCell so the UI captures the block's old position.
			block.ui.initiateMove();
		}
		block.setCell(toCell);
		if (block.ui != null){
			block.ui.performMove(moveType);
		}
	}
}
