package com.evnelin.library.Game.Gridgame.UI;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.evnelin.library.Game.Gridgame.Block;
import com.evnelin.library.Game.Gridgame.Cell;
import com.evnelin.library.Game.Gridgame.Grid;
import com.evnelin.library.Game.Gridgame.GridCons;
import com.evnelin.library.Game.Gridgame.Wall;

/**
 * Container for displaying a UI rep of a Grid
 *
 */
public class GridUI extends Group {
    public Grid grid; // grid to display

    public GridUI(Grid grid) {
        setTransform(false);
        this.grid = grid;
    }

    /**
     * Order matters. Walls and blocks position themselves from cell UIs, and actors added later
     * draw on top.
     */
    public void initiate() {
        setupCells();
        setupWalls();
        setupBlocks();
    }

    protected void setupCells() {
        // Create and setup all cells
        for (int y=0; y<grid.getHeight(); y++)
            for (int x=0; x<grid.getWidth(); x++)
                addCell(grid.cells[x][y]);
    }

    public void addCell(Cell c) {
        c.setupUI();
        addActor(c.ui);
    }

    protected void setupWalls() {
        // Create and setup all walls
        for (Wall wall : grid.walls)
            addWall(wall);
    }

    public void addWall(Wall wall) {
        wall.setupUI();
        addActor(wall.ui);
    }

    protected void setupBlocks() {
        // Create and setup all blocks
        for (Block b : grid.blocks)
            addBlock(b);
    }

    public BlockUI addBlock(Block block) {
        block.setupUI();
        addActor(block.ui);
        return block.ui;
    }

    public void removeBlock(Block block) {
        // A block without a UI is ignored.
        if (block.ui!=null)
            block.ui.remove();
    }

    /**
     * Dynamically calculate cellwidth based on grid pixel size and ratio
     * @return pixel cell width of a block
     */
    public float getCellWidth() {
        // The cell size must fit both dimensions; cells are cellAspectRatio times as tall as wide.
        // A 600×400 group over a 10×5 grid at ratio 1 gives min(60, 80) = 60, further capped by a
        // positive cellMaxWidth.
        float defCellWidth, defCellHeight, defCellSize;
        defCellWidth=this.getWidth()/grid.getWidth();
        defCellHeight=this.getHeight()/grid.getHeight()/GridCons.cellAspectRatio;
        defCellSize=Math.min(defCellWidth, defCellHeight);
        if (GridCons.cellMaxWidth>0)
            defCellSize = Math.min(GridCons.cellMaxWidth, defCellSize);
        return defCellSize;
    }

    public void removeWall(Wall wall) {
        if (wall.ui!=null)
            wall.ui.remove();
    }
}
