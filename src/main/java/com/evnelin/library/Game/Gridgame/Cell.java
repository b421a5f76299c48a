/*
 * Models one grid square at (x, y): whether it is a wall cell, which block stands on it, and which
 * of its sides are closed. A side is closed at the grid edge, next to a wall cell, or where a Wall
 * joins this cell to a neighbour; setupWalls gathers these into walls and the wallbits mask, which
 * both isWall overloads compute on first use. move and getNeighbours map a Direction to the
 * adjacent cell through grid.cells, with UP raising y and RIGHT raising x.
 */
package com.evnelin.library.Game.Gridgame;

import com.badlogic.gdx.math.Vector2;
import com.evnelin.library.Game.Gridgame.UI.CellUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class Cell
{
    protected Block block;
    public CellUI ui;
    public Grid grid;
    public boolean isWall = false;
    public int x;
    public int y;
    /**
     * Filled on the first getNeighbours call and kept afterwards.
     */
    protected Cell[] neighbours;
    /**
     * -1 means not yet computed; either isWall method computes it on first use.
     */
    public int wallbits = -1;
    /**
     * Cells joined to this one by a Wall object, whichever end of the wall this cell is.
     */
    public Collection<Cell> walls;

    public Cell(Grid grid, int x, int y)
    {
        this(grid, x, y, false);
    }

    public Cell(Grid grid, int x, int y, boolean isWall)
    {
        this.x = x;
        this.y = y;
        this.grid = grid;
        this.isWall = isWall;
        // Never null after construction; both isWall methods run setupWalls first while wallbits
        // is still -1.
        walls = new HashSet<Cell>();
    }

    public void setupUI()
    {
        if(ui != null)
        {
            // Any previous UI is removed first, so calling setupUI again replaces it rather than
            // adding a second one.
            ui.remove();
        }
        ui = grid.gridBuilder.makeCellUI(this);
    }

    public boolean isFree()
    {
        return !isWall && getBlock() == null;
    }

    public void setupWalls()
    {
        // Rebuilt from every Wall in grid.walls, so grid.walls must be complete before this runs.
        walls = new ArrayList<Cell>();
        Cell to;

        for(Wall wall : grid.walls)
        {
            if(wall.to == this)
            {
                walls.add(wall.from);
            }
            else if(wall.from == this)
            {
                walls.add(wall.to);
            }
        }

        wallbits = 0;
        // Bit i stands for Direction val i; a cell at (0,0) has LEFT (bit 3) and DOWN (bit 2) off
        // the grid, so its wallbits is at least 8 + 4 = 12.
        for(int i=0; i<4; i++)
        {
            to = move(Direction.getDirection(i));
            if(to == null || to.isWall || walls.contains(to))
            {
                wallbits += (1 << i);
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Distinct within one grid: with width 5, cell (2,3) hashes to 2 + 5 * 3 = 17.
        return x + grid.getWidth() * y;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality is by position only, so cells at the same coordinates of two different grids
        // count as equal.
        if(this == obj)
        {
            return true;
        }
        if(obj == null)
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        Cell other = (Cell) obj;
        if (x != other.x)
        {
            return false;
        }
        if (y != other.y)
        {
            return false;
        }
        return true;
    }

    public Block getBlock()
    {
        return block;
    }

    @Override
    public String toString()
    {
        return "[" + x + ";" + y + "]";
    }

    public boolean isWall(Cell to)
    {
        // Does not check that to is adjacent; a null neighbour counts as closed.
        if(wallbits == -1)
        {
            setupWalls();
        }
        if(to != null)
        {
            return to.isWall || walls.contains(to);
        }
        return true;
    }

    public boolean isWall(Direction dir)
    {
        if(wallbits == -1)
        {
            setupWalls();
        }
        // With wallbits 12, DOWN (val 2) tests 12 & 4, which is non-zero, so that side is closed.
        return (wallbits & (1 << dir.val)) != 0;
    }

    public void removeBlock(Block blockToRemove)
    {
        // Only clears the slot if it still holds the given block, so a block that has already
        // moved in is kept.
        if(block == blockToRemove)
        {
            block = null;
        }
    }

    public void setBlock(Block newBlock)
    {
        block = newBlock;
    }

    public boolean isAdjacent(Cell other)
    {
        return getDirection(other) != null;
    }

    /**
     * Gives the direction from this cell to target; this (2,3) with target (2,4) yields UP.
     * Targets that are not orthogonally adjacent, including this cell itself, give null.
     */
    public Direction getDirection(Cell target)
    {
        int otherX = target.x;
        int otherY = target.y;

        if(x == otherX)
        {
            if(y == otherY + 1)
            {
                return Direction.DOWN;
            }
            else if(y == otherY - 1)
            {
                return Direction.UP;
            }
        }
        else if (y == otherY)
        {
            if(x == otherX + 1)
            {
                return Direction.LEFT;
            }
            else if(x == otherX - 1)
            {
                return Direction.RIGHT;
            }
        }

        return null;
    }

    public Cell move(Direction dir)
    {
        // At most one of each pair matches, so the offsets are -1, 0 or 1.
        int diffX = (dir == Direction.RIGHT ? 1 : 0) + (dir == Direction.LEFT ? -1 : 0);
        int diffY = (dir == Direction.UP ? 1 : 0) + (dir == Direction.DOWN ? -1 : 0);

        int toX = x + diffX;
        int toY = y + diffY;

        // Steps off the grid give null rather than wrapping.
        if(toX < 0 || toX >= grid.getWidth() ||
           toY < 0 || toY >= grid.getHeight())
        {
            return null;
        }

        return grid.cells[toX][toY];
    }

    public Cell move(Direction dir, boolean wrap)
    {
        if(wrap)
        {
            Cell to = move(dir);
            if(to == null)
            {
                // UP raises y, so wrapping past the top row returns row 0; with height 5, (x,4)
                // moving UP gives (x,0). Steps that stay on the grid fall through to the plain
                // move.
                if(dir == Direction.UP)
                {
                    return grid.cells[x][0];
                }
                else if(dir == Direction.DOWN)
                {
                    return grid.cells[x][grid.getHeight() - 1];
                }
                else if(dir == Direction.LEFT)
                {
                    return grid.cells[grid.getWidth() - 1][y];
                }
                else if(dir == Direction.RIGHT)
                {
                    return grid.cells[0][y];
                }
            }

        }
        return move(dir);
    }

    public float getDistance(Cell other)
    {
        // Straight-line distance, computed with libGDX Vector2.dst.
        return Vector2.dst(x, y, other.x, other.y);
    }

    public int getManhattanDistance(Cell other)
    {
        return Math.abs(x - other.x) + Math.abs(y - other.y);
    }

    public Cell[] getNeighbours()
    {
        // Entries follow Direction.val order and are null off the grid; grid.cells must be filled
        // before the first call, because later calls reuse the array.
        if(neighbours == null)
        {
            neighbours = new Cell[4];
            for(int i=0; i<4; i++)
            {
                neighbours[i] = move(Direction.getDirection(i));
            }
        }
        return neighbours;
    }
}
