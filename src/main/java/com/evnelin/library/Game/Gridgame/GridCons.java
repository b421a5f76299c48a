package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Common.UI;

public class GridCons {
	//Properties
	
	public static float cellAspectRatio = 1;
	
	
	
	public static boolean enablePush = true;
	public static boolean enableFall = true;
	
	
	
	public static boolean enableUndoHistory = true;
	//-1: no limit
	public static int undoSize = -1;
	public static boolean trackMoves = true;
	
	public static Direction gravityDirection = Direction.DOWN;
	
	
	
	public static float gridWidth = 660f;
	public static float gridHeight = 660f;
	/**
	 * Computed once at class load from the initial gridWidth: 660 * 0.2 = 132. Changing gridWidth
	 * later does not update it.
	 */
	public static float cellMaxWidth = gridWidth * 0.2f;
	public static float blockCellRatio = 0.9f; //smaller -> smaller blocks within cell
	public static float blockMoveTime = 0.2f;
	public static float blockFadeTime = 0.2f;
	
	//true -> uses blockMoveTime also for falling blocks and others that have moved > 1 distance
	public static boolean uniformMoveTime = false;
	
	public static boolean nonStaticBlockSet = false; //blocks may be removed or added over time
	public static boolean nonStaticFamilies = false;
	
	/**
	 * Evaluated once at class load, so later changes to UI.uiHeight or gridHeight are not
	 * reflected here.
	 */
	public static float gridCenterY = UI.uiHeight * 0.65f - gridHeight / 2;
	
}
