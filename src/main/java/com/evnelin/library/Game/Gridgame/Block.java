/*
 * Represents one piece standing on a Cell and belonging to a BlockFamily, keeping both links
 * two-way: setCell updates the cell's block slot and setFamily updates the family's member set and
 * the grid's family list. tryPush decides whether the block can step in a direction, adding itself
 * and anything it pushes to a shared group that BaseMoves then shifts with moveBlock. A block
 * built without a family id gets a fresh one, so it moves alone.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Block
{
    protected Cell cell;
    protected BlockFamily family;
    /**
     * Reused by getAdjacentBlocks on every call instead of allocating a new list.
     */
    protected List<Block> adjacentBlocks;

    public BlockUI ui;
    public Grid grid;
    /**
     * When true, tryPush always refuses, which also stops any family or push chain containing this
     * block.
     */
    public boolean immobile;

    public Block(Grid grid, Cell cell)
    {
        // Existing family ids 1 and 3 give id 4, and Grid.getFamily then creates and registers
        // that family for this block alone.
        this(grid, cell, grid.getUniqueId());
    }

    public Block(Grid grid, Cell cell, int familyID)
    {
        this(grid, cell, grid.getFamily(familyID));
    }

    public Block(Grid grid, Cell cell, BlockFamily family)
    {
        this.grid = grid;
        setCell(cell);
        setFamily(family);
    }

    public void setupUI()
    {
        ui = grid.gridBuilder.makeBlockUI(this);
    }

    public BlockFamily setFamily(Block other)
    {
        return setFamily(other.family);
    }

    public BlockFamily setFamily(int familyID)
    {
        return setFamily(grid.getFamily(familyID));
    }

    /**
     * Returns the previous family, or the current one when it is unchanged.
     */
    public BlockFamily setFamily(BlockFamily newFam)
    {
        final BlockFamily old = family;
        // Re-adding to the same family is harmless because its members are a HashSet.
        if(newFam == old)
        {
            if(newFam != null) newFam.addBlock(this);
            family = newFam;
            return family;
        }
        if(old != null)
        {
            // A different object with the same id takes the block, while the block stays listed in
            // old as well.
            if(newFam != null && newFam.id == old.id)
            {
                newFam.addBlock(this);
                family = newFam;
                return old;
            }
            old.removeBlock(this);
            // A family left with no members is dropped from grid.families, compared by identity.
            if(old.getMembers().isEmpty())
            {
                grid.families.removeValue(old, true);
            }
        }

        family = newFam;
        if(newFam != null)
        {
            newFam.addBlock(this);
        }
        return old;
    }

    public BlockFamily getFamily()
    {
        return family;
    }

    public Cell getCell()
    {
        return cell;
    }

    /**
     * The old cell is only cleared if it still holds this block; a null cell detaches the block
     * from the grid.
     */
    public void setCell(Cell newCell)
    {
        if(cell != null)
        {
            cell.removeBlock(this);
        }
        cell = newCell;
        if(cell != null)
        {
            cell.setBlock(this);
        }
    }

    public void moveBlock(Direction dir)
    {
        // Callers check with tryPush first; an off-grid step would pass a null cell to setCell and
        // leave the block without a cell.
        setCell(cell.move(dir));
    }

    public boolean isFamily(Block other)
    {
        // Compared by id, not by object; false when either block has no family.
        return getFamily() != null &&
                other.getFamily() != null &&
                other.getFamily().id == getFamily().id;
    }

    /**
     * Returns true when the block can step one cell in dir, adding itself and every block it must
     * push to moveGroup. The cases are: immobile blocks refuse, grid edges and walls refuse, a
     * free target accepts, and an occupied target either joins the group or is pushed in turn.
     */
    public boolean tryPush(Direction dir, Collection<Block> moveGroup)
    {
        boolean pushed = false;

        if(immobile)
        {
            pushed = false;
        }
        else if(moveGroup.contains(this))
        {
            // A block already collected counts as movable, which ends the recursion when family
            // members and pushed families lead back to each other.
            pushed = true;
        }
        else
        {
            Cell target = cell.move(dir);
            // A null target (off grid) or a closed side refuses, as does a target that is itself a
            // wall cell.
            if(target != null && !cell.isWall(dir))
            {
                if(target.isFree())
                {
                    moveGroup.add(this);
                    pushed = true;
                }
                else if(!target.isWall)
                {
                    // For a same-family neighbour this block only joins the group; the family's
                    // own tryPush checks that member separately.
                    if(isFamily(target.getBlock()))
                    {
                        moveGroup.add(this);
                        pushed = true;
                    }
                    else if(GridCons.enablePush)
                    {
                        // If push is enabled, push the whole target family together.

                        moveGroup.add(this);
                        // The whole target family must move for the push to succeed; a target
                        // block with no family is pushed on its own.
                        BlockFamily targetFam = target.getBlock().getFamily();
                        if(targetFam != null)
                        {
                            pushed = targetFam.tryPush(dir, moveGroup);
                        }
                        else
                        {
                            pushed = target.getBlock().tryPush(dir, moveGroup);
                        }
                    }
                }
            }
        }
        return pushed;
    }

    public boolean notMoving()
    {
        // A block without UI counts as not animating.
        return ui == null || ui.notMoving();
    }

    /**
     * Uncached.
     */
    public List<Block> getAdjacentBlocks()
    {
        // The same list object is refilled on each call, so a list returned earlier changes when
        // this method is called again.
        if(adjacentBlocks == null)
        {
            adjacentBlocks = new LinkedList<Block>();
        }
        else
        {
            adjacentBlocks.clear();
        }

        for(Cell c : cell.getNeighbours())
        {
            if(c != null)
            {
                if(c.getBlock() != null)
                {
                    adjacentBlocks.add(c.getBlock());
                }
            }
        }
        return adjacentBlocks;

    }
}
