/*
 * Marks two cells as divided by a wall, adding each to the other's wall list on construction.
 * blocks checks the cell pair in either order, and the UI comes from the grid's builder.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.WallUI;

public class Wall {
	public final Grid grid;
	public final Cell from,to;
	
	public WallUI ui;

	public Wall(Grid grid, Cell from, Cell to) {
		this.grid = grid;
		this.from = from;
		this.to = to;
		
		from.walls.add(to);
		to.walls.add(from);
	}

	public void setupUI() {
		ui = grid.gridBuilder.makeWallUI(this);
	}

	public Direction getDirection() {
		return from.getDirection(to);
	}

	public boolean blocks(Cell a, Cell b) {
		return (from == a && to == b) || (to == a && from == b);
	}
}
