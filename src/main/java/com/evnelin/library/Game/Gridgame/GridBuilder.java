/*
 * Turns the comma-separated strings of GridLevelData into the grid's cells, walls and blocks,
 * delegating the construction of each object and each UI piece to the GridSpecifics from
 * makeSpecifics. buildAll must keep its order: walls and blocks index grid.cells, and the wall
 * masks need every Wall in place. Each record starts with integer coordinates, and the whole split
 * record goes on to the specifics.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;
import com.evnelin.library.Game.Gridgame.UI.CellUI;
import com.evnelin.library.Game.Gridgame.UI.GridUI;
import com.evnelin.library.Game.Gridgame.UI.GridUIStyles;
import com.evnelin.library.Game.Gridgame.UI.WallUI;

public abstract class GridBuilder
{
    public Grid grid;
    public GridSpecifics specifics;
    public GridUIStyles graphics;

    public GridBuilder(Grid grid)
    {
        this.grid = grid;
        // These abstract methods run from the constructor, before a subclass's own field
        // initialisers, so they cannot rely on the subclass's fields.
        specifics = makeSpecifics();
        graphics = makeGraphics();
    }

    protected abstract GridSpecifics makeSpecifics();

    protected abstract GridUIStyles makeGraphics();

    public void buildAll()
    {
        makeCells();
        makeWalls();
        makeBlocks();
    }

    protected void makeCells()
    {
        // Wall cells are read first because makeCell needs each cell's flag.
        boolean[][] isWall = new boolean[grid.lvlData.width][grid.lvlData.height];

        // Wall cells
        if(grid.lvlData.wallCellsData != null)
        {
            for(String line : grid.lvlData.wallCellsData)
            {
                if(line.length() <= 0)
                {
                    continue;
                }
                // Each line is "x,y"; a non-numeric part throws NumberFormatException, and
                // coordinates outside the level throw ArrayIndexOutOfBoundsException.
                String[] params = line.split(",");
                final int x = Integer.parseInt(params[0]);
                final int y = Integer.parseInt(params[1]);
                isWall[x][y] = true;
            }
        }

        // Cell setup
        if(grid.lvlData.cellSetupData != null)
        {
            for(String setup : grid.lvlData.cellSetupData)
            {
                if(setup.length() <= 0)
                {
                    continue;
                }
                String[] params = setup.split(",");
                final int x = Integer.parseInt(params[0]);
                final int y = Integer.parseInt(params[1]);
                // The full split line, coordinates included, goes to makeCell; a later line for
                // the same cell replaces the earlier one.
                grid.cells[x][y] = specifics.makeCell(x, y, isWall[x][y], params);
            }
        }

        // Generic cells
        for(int y=0; y<grid.getHeight(); y++)
        {
            for(int x=0; x<grid.getWidth(); x++)
            {
                if(grid.cells[x][y] == null)
                {
                    // Cells without a setup line are made with null params.
                    grid.cells[x][y] = specifics.makeCell(x, y, isWall[x][y], null);
                }
            }
        }

    }

    protected void makeBlocks()
    {
        grid.blocks.clear();

        String[] blockData = grid.lvlData.blockSetupData;

        if(blockData == null)
        {
            return;
        }
        for(int i=0; i<blockData.length; i++)
        {
            if(blockData[i].length() <= 0) continue;
            // nr is the line's position including skipped empty lines: data "1,2", "", "3,4" gives
            // numbers 0 and 2.
            makeBlock(blockData[i], i);
        }
    }

    public Block makeBlock(String params, int nr)
    {
        String[] parts = params.split(",");
        final int x = Integer.parseInt(parts[0]);
        final int y = Integer.parseInt(parts[1]);
        Block block = specifics.makeBlock(grid.cells[x][y], nr, parts);
        grid.blocks.add(block);
        return block;
    }

    public BlockUI addBlock(Block block, boolean updateUI)
    {
        grid.blocks.add(block);
        // grid.ui must already exist when updateUI is true; the block's cell is left as the caller
        // set it.
        return updateUI ? grid.ui.addBlock(block) : null;
    }

    public void removeBlock(Block block)
    {
        grid.blocks.removeValue(block, true);
        block.getCell().removeBlock(block);
        // Through Block.setFamily, so a family left empty leaves grid.families too.
        block.setFamily((BlockFamily) null);
    }

    protected void makeWalls()
    {
        grid.walls.clear();

        String[] wallData = grid.lvlData.wallSetupData;

        if(wallData != null)
        {
            for(int i=0; i<wallData.length; i++)
            {
                if(wallData[i].length() <= 0) continue;
                makeWall(wallData[i]);
            }
        }

        // Every mask is computed here, once all walls exist, replacing any mask computed lazily
        // before.
        for(Cell cell : grid.getAllCells())
        {
            cell.setupWalls();
        }
    }

    public Wall makeWall(String params)
    {
        // Each record is "x1,y1,x2,y2" followed by optional fields, so the cells must already be
        // built.
        String[] parts = params.split(",");

        final int x1 = Integer.parseInt(parts[0]);
        final int y1 = Integer.parseInt(parts[1]);
        final int x2 = Integer.parseInt(parts[2]);
        final int y2 = Integer.parseInt(parts[3]);

        Cell from = grid.cells[x1][y1];
        Cell to = grid.cells[x2][y2];
        Wall wall = specifics.makeWall(from, to, parts);
        grid.walls.add(wall);
        return wall;
    }

    public GridUI makeGridUI()
    {
        return specifics.makeGridUI();
    }

    public GridState makeState()
    {
        return specifics.makeState();
    }

    public BlockUI makeBlockUI(Block block)
    {
        return specifics.makeBlockUI(block);
    }

    public CellUI makeCellUI(Cell cell)
    {
        return specifics.makeCellUI(cell);
    }

    public WallUI makeWallUI(Wall wall)
    {
        return specifics.makeWallUI(wall);
    }
}
