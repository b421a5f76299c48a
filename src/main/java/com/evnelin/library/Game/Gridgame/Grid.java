/*
 * Holds the state of one level (cells, blocks, walls and families) and drives moves through it.
 * The constructor runs gameSpecificSetup, lets the GridBuilder from makeGridBuilder fill cells,
 * walls and blocks, applies the initial fall, and stores the first history state. makeMove
 * performs a Move only when nothing is animating or pending. With UI, the follow-up fall and
 * history store wait until update sees every block animation finish; without UI they run at once.
 * Flags in GridCons switch falling, pushing, move tracking and undo history.
 */
package com.evnelin.library.Game.Gridgame;

import com.badlogic.gdx.utils.Array;
import com.evnelin.library.Game.Gridgame.UI.GridUI;

import java.util.Collection;

public abstract class Grid
{
    public GridUI ui;
    public GridBuilder gridBuilder;

    public GridHistory history;
    /**
     * Created during field initialisation, before the constructor body runs, and reused for every
     * fall.
     */
    public BaseMoves.GravityMove gravity = new BaseMoves.GravityMove(this);

    /**
     * Set while a UI move is animating; isBusy stays true until update clears it.
     */
    public Move currentMove;
    public GridLevelData lvlData;
    public Array<Block> blocks;
    public Array<Wall> walls;
    public Cell[][] cells;
    public Array<BlockFamily> families;

    public Grid(GridLevelData lvlData)
    {
        this.lvlData = lvlData;
        // Runs before blocks, walls, cells and families exist, so it must not touch them.
        gameSpecificSetup();
        blocks = new Array<Block>();
        walls = new Array<Wall>();

        cells = new Cell[lvlData.width][lvlData.height];
        families = new Array<BlockFamily>();

        // The builder fills the grid, then the first history state is stored after the initial
        // fall, so it holds the positions the player first sees.
        gridBuilder = makeGridBuilder();
        gridBuilder.buildAll();

        doBeforeStart();
        setupHistory();
    }

    protected abstract GridBuilder makeGridBuilder();

    /**
     * Required before building.
     */
    protected abstract void gameSpecificSetup();

    public void setupHistory()
    {
        history = new GridHistory(this);
        history.storeState();
    }

    protected void doBeforeStart()
    {
        if(GridCons.enableFall)
        {
            performFall(true);
        }
    }

    public GridUI setupGridUI(float width, float height)
    {
        ui = gridBuilder.makeGridUI();
        ui.setSize(width, height);
        ui.initiate();
        return ui;
    }

    public int getUniqueId()
    {
        // Existing ids 1 and 3 give 4; with no families the result is 1.
        int maxID = 0;
        for(BlockFamily family : families)
        {
            maxID = Math.max(maxID, family.id);
        }
        return maxID + 1;
    }

    public int getHeight()
    {
        return lvlData.height;
    }

    public int getWidth()
    {
        return lvlData.width;
    }

    public void update(float dt)
    {
        // Once every block animation of the pending move has finished, this runs the fall and
        // history store, then frees the grid for the next move.
        if(currentMove != null && blocksNotMoving())
        {
            onMovePerformed(true);
            currentMove = null;
        }
    }

    public boolean isBusy()
    {
        return !blocksNotMoving() || currentMove != null;
    }

    public void loadState(GridState state, boolean updateUI, boolean updateAll)
    {
        state.load(updateUI, updateAll);
    }

    public boolean blocksNotMoving()
    {
        for(Block b : blocks)
        {
            if(!b.notMoving())
            {
                return false;
            }
        }
        return true;
    }

    public Collection<Block> performFall(boolean updateUI)
    {
        // Re-reads the gravity direction on every fall, so changes to GridCons.gravityDirection
        // take effect.
        gravity.dir = GridCons.gravityDirection;
        return gravity.perform(updateUI);
    }

    public boolean makeMove(Move move, boolean updateUI)
    {
        if(isBusy())
        {
            return false;
        }
        // A non-null result from perform counts as a move.
        boolean moved = move.perform(updateUI) != null;

        if(moved)
        {
            currentMove = move;
            if(GridCons.trackMoves)
            {
                history.addMove(move);
            }

        }

        // Without UI, the fall, history store and reset happen immediately, even when nothing
        // moved.
        if(!updateUI)
        {
            onMovePerformed(false);
        }
        return moved;
    }

    protected void onMovePerformed(boolean updateUI)
    {
        if(GridCons.enableFall)
        {
            performFall(updateUI);
        }
        if(GridCons.enableUndoHistory)
        {
            history.storeState();
        }
        // With UI, currentMove is left set and update clears it after the fall.
        if(!updateUI)
        {
            currentMove = null;
        }
    }

    public Array<Cell> getAllCells()
    {
        Array<Cell> allCells = new Array<Cell>();
        for(Cell[] row : cells)
        {
            for(Cell cell : row)
            {
                allCells.add(cell);
            }
        }
        return allCells;
    }

    public Array<Cell> getFreeCells()
    {
        Array<Cell> allCells = new Array<Cell>();
        for(Cell[] row : cells)
        {
            for(Cell col : row)
            {
                if(col.isFree())
                {
                    allCells.add(col);
                }
            }
        }
        return allCells;
    }

    public Cell[] getColumn(int x)
    {
        // Returns the backing array, since cells is indexed [x][y]; writes into it change the
        // grid.
        return cells[x];
    }

    public Cell[] getRow(int y)
    {
        // A fresh copy on each call, because a row spans several column arrays.
        Cell[] col = new Cell[getWidth()];
        for(int i=0; i<col.length; i++)
        {
            col[i] = cells[i][y];
        }
        return col;
    }

    public GridState getState()
    {
        return gridBuilder.makeState();
    }

    public BlockFamily getFamily(int id)
    {
        // Linear search; an unknown id creates and registers a new family, so ids stay unique as
        // long as families come from here.
        for(BlockFamily family : families)
        {
            if(family.id == id)
            {
                return family;
            }
        }
        BlockFamily newFam = new BlockFamily(this, id);
        families.add(newFam);
        return newFam;
    }

    public void updateFamilies()
    {
        for(Block block : blocks)
        {
            // Families are checked by identity, so a block's family object is registered even if
            // another family already uses its id.
            if(block.getFamily() != null &&
               !families.contains(block.getFamily(), true))
            {
                families.add(block.getFamily());
            }
            else if(block.getFamily() == null)
            {
                // getFamily(int) registers the new family
                block.setFamily(getUniqueId());
            }
        }
    }
}
