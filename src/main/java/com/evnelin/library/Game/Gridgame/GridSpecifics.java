/*
 * Factory for a grid's cells, walls, blocks, their UI objects and state snapshots, bound to one
 * grid. Each default builds the plain base class, so a subclass can override single methods to
 * supply its own types.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;
import com.evnelin.library.Game.Gridgame.UI.CellUI;
import com.evnelin.library.Game.Gridgame.UI.GridUI;
import com.evnelin.library.Game.Gridgame.UI.WallUI;

public class GridSpecifics {
	public Grid grid;

	public GridSpecifics(Grid grid){
		this.grid = grid;
	}

	public GridUI makeGridUI(){
		return new GridUI(grid);
	}

	/**
	 * The extra setup strings and the block number are unused by these defaults; an override can
	 * read them.
	 */
	public Cell makeCell(int x, int y, boolean isWall, String[] others){
		return new Cell(grid, x, y, isWall);
	}
	public Block makeBlock(Cell startCell, int blockNr, String[] others){
		return new Block(grid, startCell);
	}
	public Wall makeWall(Cell firstCell, Cell secondCell, String[] others){
		return new Wall(grid, firstCell, secondCell);
	}

	public CellUI makeCellUI(Cell cell){
		return new CellUI(cell);
	}
	public WallUI makeWallUI(Wall wall){
		return new WallUI(wall);
	}
	public BlockUI makeBlockUI(Block block){
		return new BlockUI(block);
	}

	public GridState makeState(){
		return new GridState(grid);
	}
}
