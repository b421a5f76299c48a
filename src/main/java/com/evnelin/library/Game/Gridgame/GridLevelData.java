/*
 * Holds a grid level's width and height plus setup strings for cells, walls, blocks and wall
 * cells. The name-only and combined-data constructors leave width and height at zero, and the
 * combined string is passed to the parent constructor.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.LevelGame.LevelData;

public class GridLevelData extends LevelData {

	public int width, height;
	
	public String[] cellSetupData;
	public String[] wallSetupData;
	public String[] blockSetupData;
	public String[] wallCellsData;
	
	public GridLevelData(String name) {
		super(name);
	}
	public GridLevelData(int width, int height) {
		this(DEFAULTNAME, width, height);
	}
	public GridLevelData(String name, int width, int height) {
		super(name);
		this.width = width;
		this.height = height;
	}

	public GridLevelData(String name, String allData) {
		super(name, allData);
	}
	
	
}
