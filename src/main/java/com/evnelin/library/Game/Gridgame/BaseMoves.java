/*
 * Groups the concrete moves a Grid can perform; each one fills performMove, which reports whether
 * anything changed and adds the blocks it moved to moveGroup. DirectMove places one block on a
 * free cell. BlockMove and MoveAll first collect a whole push group through BlockFamily.tryPush
 * and Block.tryPush, then shift every collected block one cell, repeating while flush is set and
 * the push keeps succeeding. GravityMove is a flushing MoveAll in the gravity direction, which
 * Grid.performFall uses.
 */
package com.evnelin.library.Game.Gridgame;

import com.evnelin.library.Game.Gridgame.UI.BlockUI;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class BaseMoves
{
    /**
     * Move a block directly to a target cell.
     */
    public static class DirectMove extends Move
    {
        public Block block;
        public Cell target;

        public DirectMove(Grid grid, Block block, Cell target)
        {
            // Uses the FADE move type, since the block can jump to any cell rather than sliding
            // one step.
            super(grid, BlockUI.MoveType.FADE);
            this.block = block;
            this.target = target;
        }

        @Override
        protected boolean performMove()
        {
            boolean nonTrivial = false;

            // Only the target's freeness is checked, so the block may land any distance away; a
            // wall cell or an occupied cell leaves the grid unchanged and returns false.
            if(target.isFree())
            {
                moveGroup.add(block);
                block.setCell(target);
                nonTrivial = true;
            }

            return nonTrivial;
        }

        @Override
        public String toString()
        {
            return block.toString() + target.toString();
        }
    }

    /**
     * Move one block (and it's family / all blocks by recursive tryPush).
     */
    public static class BlockMove extends Move
    {
        public Block block;
        public boolean flush;
        public Direction dir;

        /**
         * Shared by every BlockMove instance and cleared at the start of each step, so it only
         * ever holds the group of the step in progress.
         */
        protected static Collection<Block> moveStepGroup = new LinkedList<Block>();

        public BlockMove(Grid grid, Block block, Direction dir, boolean flush)
        {
            super(grid);
            this.block = block;
            this.dir = dir;
            this.flush = flush;
        }

        @Override
        protected boolean performMove()
        {
            boolean nonTrivial = false;
            boolean stillMoving = true;

            while(stillMoving)
            {
                moveStepGroup.clear();
                // tryPush only collects blocks; nothing moves until the family and everything it
                // pushes has been checked, so a refused push leaves every block where it was.
                stillMoving = block.getFamily().tryPush(dir, moveStepGroup);
                if(stillMoving)
                {
                    nonTrivial = true;
                    moveGroup.addAll(moveStepGroup);

                    // The order within the group does not matter: if A moves first into B's cell,
                    // B's later removeBlock finds A in that slot and leaves it alone, because
                    // Cell.removeBlock only clears its own block.
                    for(Block groupBlock : moveStepGroup)
                    {
                        groupBlock.moveBlock(dir);
                    }
                }
                // Without flush the loop runs exactly once, so the block moves at most one cell.
                if(!flush) //break condition if flushtest is disabled
                {
                    stillMoving = false;
                }
            }
            return nonTrivial;
        }

        @Override
        public String toString()
        {
            return block.toString() + dir.toString();
        }
    }

    /**
     * Move in a direction as far as possible.
     */
    public static class MoveAll extends Move
    {
        public boolean flush;
        public Direction dir;

        /**
         * Sets, so a block collected by several families in one pass is moved only once.
         */
        protected static final Collection<Block> moveStepGroup = new HashSet<Block>();
        protected static final Collection<Block> familyMoveGroup = new HashSet<Block>();

        public MoveAll(Grid grid, Direction dir, boolean flush, int type)
        {
            super(grid, type);
            this.dir = dir;
            this.flush = flush;
        }

        public MoveAll(Grid grid, Direction dir, boolean flush)
        {
            this(grid, dir, flush, BlockUI.MoveType.MOVE);
        }

        @Override
        protected boolean performMove()
        {
            // If push is off, turn it on temporarily
            boolean enablePush = GridCons.enablePush;
            // Pushing is forced on for the whole sweep, so a family blocked by another family
            // shoves it along instead of stopping; the saved value is put back before returning.
            GridCons.enablePush = true;
            boolean stillMoving = true;
            boolean pushSuccess;
            boolean familyPushSuccess;
            boolean nonTrivial = false;

            while(stillMoving)
            {
                stillMoving = false;
                pushSuccess = false;
                moveStepGroup.clear();

                for(BlockFamily family : grid.families)
                {
                    // Cleared per family, so a family whose push fails partway contributes none of
                    // the blocks it had collected.
                    familyMoveGroup.clear();
                    familyPushSuccess = family.tryPush(dir, familyMoveGroup);
                    if(familyPushSuccess)
                    {
                        moveStepGroup.addAll(familyMoveGroup);
                    }
                    // Together these branches make pushSuccess and stillMoving true once any
                    // family in this pass has moved, whatever later families report; results true,
                    // false, false leave both true.
                    if(pushSuccess || familyPushSuccess)
                    {
                        pushSuccess = true;
                    }
                    else
                    {
                        pushSuccess = false;
                    }
                    if(pushSuccess || stillMoving)
                    {
                        stillMoving = true;
                    }
                    else
                    {
                        stillMoving = false;
                    }
                }
                if(pushSuccess)
                {
                    nonTrivial = true;
                    for(Block block : moveStepGroup)
                    {
                        block.moveBlock(dir);
                        moveGroup.addAll(moveStepGroup);
                    }
                }
                // Without flush only one pass is made; with it the passes repeat until one pass
                // moves nothing.
                if(!flush)
                {
                    stillMoving = false;
                }
            }
            GridCons.enablePush = enablePush;
            return nonTrivial;
        }

        @Override
        public String toString()
        {
            return dir.toString();
        }
    }

    /**
     * A flushing MoveAll animated as FALL, so blocks keep stepping until none can go further.
     */
    public static class GravityMove extends MoveAll
    {
        public GravityMove(Grid grid)
        {
            // The direction is read once here; Grid.performFall overwrites dir before each run, so
            // later changes to the gravity direction still apply.
            this(grid, GridCons.gravityDirection);
        }

        public GravityMove(Grid grid, Direction dir)
        {
            super(grid, dir, true, BlockUI.MoveType.FALL);
        }
    }
}
