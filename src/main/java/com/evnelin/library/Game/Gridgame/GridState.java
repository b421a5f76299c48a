/*
 * Snapshot of where each block sits, indexed in the order of grid.blocks, built from the grid or
 * from a string. storeData records it; load writes it back, optionally animating blocks with a
 * fade. GridCons flags choose whether the block list itself and block families are captured as
 * well. equals and hashCode let the history skip repeated snapshots.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;

public class GridState {

	public Block[] blocks;
	public Cell[] cells;
	public int[] familyIDs;
	public final Grid grid;

	public GridState(Grid grid){
		this.grid = grid;
		storeData();
	}
	public GridState(Grid grid, String data){
		this.grid = grid;
		parseData(data);
	}

	protected void parseData(String data){

	}
	
	protected void storeData(){
		// When blocks can be added or removed, the block references are stored too, so load can
		// rebuild the grid's block list.
		if (GridCons.nonStaticBlockSet){

			blocks = new Block[grid.blocks.size];

			if (GridCons.nonStaticFamilies){
				familyIDs = new int[blocks.length];
			}
			
			cells = new Cell[blocks.length];
			
			for (int i = 0; i < blocks.length; i++){
				blocks[i] = grid.blocks.get(i);
				cells[i] = blocks[i].getCell();
				if (GridCons.nonStaticFamilies){
					familyIDs[i] = blocks[i].family == null ? -1 : blocks[i].family.id;
				}
			}
		}
		else{
			   // With a fixed block set, only cells are kept; index i must still name the same
			   // block in grid.blocks when loading.
			   familyIDs = new int[grid.blocks.size];
			   cells = new Cell[familyIDs.length];
			   for (int i = 0; i < cells.length; i++){
				   Block block = grid.blocks.get(i);
				   cells[i] = block.getCell();
				   if (GridCons.nonStaticFamilies){
					   familyIDs[i] = block.family == null ? -1 : block.family.id;
				   }
			   }
		}
	}

	
	public void load(boolean updateUI, boolean updateAll){
		if (GridCons.nonStaticBlockSet){
			//First clear and then re-add all blocks
			for (Block blk : grid.blocks){
				if (updateUI && blk.ui != null){
					blk.ui.remove();
				}
				
				//Unset so that re-adding them does not alter a still set value
				if (blk.getCell() != null){
					blk.getCell().setBlock(null);
				}
			}
			// Families are cleared with the blocks; in the fixed-family case, each block's family
			// is set again below.
			grid.families.clear();
			grid.blocks.clear();
			
			for (int i = 0; i < blocks.length; i++){
				grid.blocks.add(blocks[i]);
				
				//set blocks' fields
				if (GridCons.nonStaticFamilies){
					blocks[i].setFamily(familyIDs[i] < 0 ? null : grid.getFamily(familyIDs[i]));
				}
				else if (blocks[i].getFamily() != null){
					// Passes the block's current family id back to setFamily once the family list
					// has been cleared.
					blocks[i].setFamily(blocks[i].getFamily().id);
				}
				// Unless updateAll is set, only blocks whose cell differs from the stored one are
				// faded; the rest are placed directly.
				if (updateUI && (updateAll || blocks[i].getCell() != cells[i])){
					Move.moveBlockAndUI(blocks[i], cells[i], BlockUI.MoveType.FADE);
				}
				else{
					blocks[i].setCell(cells[i]);
				}
				
				if (updateUI){
					grid.ui.addActor(blocks[i].ui);
				}
			}
		}
		else{
			for (int i = 0; i < cells.length; i++){
				//Fade blocks from their current cell to the stored one
	
				Block blk = grid.blocks.get(i);		
	
				// Blocks already in their stored cell are left alone unless updateAll is set.
				if (updateAll || blk.getCell() != cells[i]){
					if (updateUI){
						Move.moveBlockAndUI(blk, cells[i], BlockUI.MoveType.FADE);
					}
					else{
						blk.setCell(cells[i]);
					}
				}
	
				if (GridCons.nonStaticFamilies){
					blk.setFamily(familyIDs[i] < 0 ? null : grid.getFamily(familyIDs[i]));
				}
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} if (obj == null) {
			return false;
		} if (getClass() != obj.getClass()) {
			return false;
		}

		GridState other = ((GridState) obj);

		if (blocks != null && blocks.length != other.blocks.length) {
			return false;
		}
		// Cells are compared by identity, index by index: two snapshots are equal when block i
		// sits in the same Cell object in both.
		for (int j = 0; j < other.cells.length; j++){
			if (other.cells[j] != cells[j]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The multiplier is the cell count; on a 5 by 5 grid, each cell's hash is folded in as
		// result*25 + hash.
		int prime = grid.getWidth() * grid.getHeight();
		int result = 1;
		for (Cell cell : cells){
			result = prime * result + cell.hashCode();
		}
		return result;
	}

	@Override
	public String toString() {
		String str = "";
		for (Cell cell : cells){
			str += cell;
		}
		return str;
	}
}
