package com.evnelin.library.Game.Gridgame.UI;

import com.evnelin.library.Game.Gridgame.Grid;

/**
 * TEMPLATE: generator for GridUI elements
 *
 */
public abstract class GridUIStyles {
    public Grid grid; // grid to make styles for

    public GridUIStyles(Grid grid) {
        this.grid = grid;
    }

    /**
     * These are called from each UI constructor through setupGraphics, while that object is still
     * being built.
     */
    public abstract UIStyle makeBlockStyle(BlockUI block);
    public abstract UIStyle makeCellStyle(CellUI cell);
    public abstract UIStyle makeWallStyle(WallUI wall);
}
