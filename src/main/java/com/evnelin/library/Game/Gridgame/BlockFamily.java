/*
 * Holds the blocks that move together under one id and checks whether all of them can step in a
 * direction. tryPush asks each member in turn and stops at the first refusal, so a true result
 * means every member, and every block it pushes, is in moveGroup.
 */
package com.evnelin.library.Game.Gridgame;

import java.util.Collection;
import java.util.HashSet;

public class BlockFamily
{
    public int id;
    public Grid grid;
    protected Collection<Block> memberBlocks = new HashSet<Block>();

    public BlockFamily(Grid grid, int id)
    {
        this.grid = grid;
        this.id = id;
    }

    public Collection<Block> getMembers()
    {
        return memberBlocks;
    }

    public boolean addBlock(Block block)
    {
        return memberBlocks.add(block);
    }

    public boolean removeBlock(Block block)
    {
        return memberBlocks.remove(block);
    }

    public boolean tryPush(Direction dir, Collection<Block> moveGroup)
    {
        for(Block member : getMembers())
        {
            // A member without a cell is an invalid state
            if(member.getCell() == null)
            {
                // Every member must stand on a cell, because Block.tryPush reads its cell.
                throw new RuntimeException();
            }
            if(!member.tryPush(dir, moveGroup))
            {
                return false;
            }
        }

        return true;
    }
}
