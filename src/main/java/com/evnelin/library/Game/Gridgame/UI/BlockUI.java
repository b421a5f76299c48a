package com.evnelin.library.Game.Gridgame.UI;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Game.Gridgame.Block;
import com.evnelin.library.Game.Gridgame.Cell;
import com.evnelin.library.Game.Gridgame.GridCons;

/**
 * Actor for one block. It animates between cell positions.
 */
public class BlockUI extends Group {
    public Action moveAction; // current move action
    public UIStyle style; // style of this block
    protected Cell moveStartCell; // previous position of block
    public float height; // pixel height of block
    public float width; // pixel width of block
    public Block block; // associated block
    public Image background; // image actor for block background

    // Animations to use for motion
    public static Interpolation fallAnimation = Interpolation.pow2In;
    public static Interpolation moveAnimation = Interpolation.pow2;

    /**
     * Codes passed to performMove. Any other value starts no animation.
     */
    public static class MoveType {
        public static int FALL = 0;
        public static int FADE = 1;
        public static int MOVE = 2;
        public static int DIRECT = 3;
    }

    public BlockUI(Block block) {
        // Without transform the group skips its own rotation and scale, so children draw in the
        // parent's batch without a matrix flush.
        setTransform(false);
        this.block = block;

        // Draw block at correct cell
        width = block.grid.ui.getCellWidth()*GridCons.blockCellRatio;
        height = block.grid.ui.getCellWidth()*GridCons.blockCellRatio*GridCons.cellAspectRatio;
        setSize(width, height);
        setOrigin(width/2, height/2);
        // If the cell has no UI yet, the block keeps its default position until it is moved.
        if (block.getCell().ui!=null)
            setPosition(block.getCell().ui.getX(Align.center), block.getCell().ui.getY(Align.center), Align.center);

        // Create image to display block background
        background = new Image();
        background.setSize(width, height);
        background.setOrigin(width / 2, height / 2);
        background.setPosition(width / 2, height / 2, Align.center);
        // Added first so that any actors added later draw on top of it.
        addActor(background); // innermost on stack
        setupGraphics();
    }

    /**
     * Set starting movement cell for block, for animation
     * @param move cell
     */
    public void setMoveStartCell(Cell move) {
        moveStartCell = move;
    }

    /**
     * Setup graphics
     */
    public void setupGraphics() {
        style = makeBlockStyle();
        background.setDrawable(style.getDrawable());
    }

    /**
     * Query for a UIstyle for this block
     * @return uistyle
     */
    protected UIStyle makeBlockStyle() {
        return block.grid.gridBuilder.graphics.makeBlockStyle(this);
    }

    /**
     * Performs a move on the block
     * @param from start position
     * @param to final position
     * @param moveType type of move (fall, fade, move, direct)
     */
    public void performMove(Cell from, Cell to, int moveType) {
        // A null target hides the block; a null start shows it again.
        if (to == null)
            setVisible(false);
        else if (from == null)
            setVisible(true);

        // Any running motion is dropped, so the new one starts from the current position. A
        // hidden block has no target to move to.
        removeAction(moveAction);
        if (to == null)
            return;
        if (moveType==MoveType.FALL) {
            // Time grows with the square root of distance, like free fall. Example: blockMoveTime
            // 0.4 over distance 4 gives sqrt(0.025 × 4) ≈ 0.32.
            float fallTime = (float)Math.sqrt((GridCons.blockMoveTime/16.0f)*from.getDistance(to));
            moveFall(from, to, fallTime);
        }
        else if (moveType==MoveType.MOVE) {
            // With uniformMoveTime every move takes the same time. Otherwise time is linear in
            // distance: 0.1 over 3 cells gives 0.3.
            float moveTime = GridCons.blockMoveTime * (GridCons.uniformMoveTime ? 1.0f : from.getDistance(to));
            moveStandard(from, to, moveTime);
        }
        else if (moveType==MoveType.FADE) {
            float fadeTime = GridCons.blockFadeTime;
            moveFade(from, to, fadeTime);
        }
        else if (moveType==MoveType.DIRECT) {
            // A zero-duration fade just jumps to the target cell.
            moveFade(from, to, 0);
        }
    }

    public void performMove(Cell to, int moveType) {
        performMove(moveStartCell, to, moveType);
    }
    /**
     * Perform current set move (using move start and cell position), with animation
     */
    public void performMove(int moveType) {
        performMove(moveStartCell, block.getCell(), moveType);
    }

    /**
     * @return whether this block is not in motion
     */
    public boolean notMoving() {
        // scene2d clears an action's actor once it completes or is removed.
        return (moveAction == null || moveAction.getActor() != this );
    }

    /**
     * Fade in/out and move to next position
     * @param from
     * @param to
     * @param duration
     */
    protected void moveFade(Cell from, Cell to, float duration) {
        // Fade out, jump, pause a third of the duration, then fade in. A duration of 0.3 takes 0.3
        // + 0.1 + 0.3 = 0.7 in total.
        SequenceAction seq = Actions.sequence();
        if (duration > 0)
            seq.addAction(Actions.fadeOut(duration));
        // moveTo places the bottom-left corner, so half the size is subtracted from the cell
        // centre.
        seq.addAction(Actions.moveTo(to.ui.getX(Align.center) - width / 2, to.ui.getY(Align.center) - height / 2));
        if (duration > 0)
            seq.addAction(Actions.delay(duration/3));
        if (duration > 0)
            seq.addAction(Actions.fadeIn(duration));
        moveAction = seq;
        addAction(moveAction);
    }
    /**
     * Does a fall-like move with slow start
     * @param from
     * @param to
     * @param duration of move
     */
    protected void moveFall(Cell from, Cell to, float duration) {
        move(from, to, duration, fallAnimation);
    }
    /**
     * Does a standard move with slow end
     * @param from
     * @param to
     * @param duration of move
     */
    protected void moveStandard(Cell from, Cell to, float duration) {
        move(from, to, duration, moveAnimation);
    }
    /**
     * Does a move action given an animation
     */
    protected void move(Cell from, Cell to, float duration, Interpolation animation) {
        // Same corner offset as in moveFade, so the block ends centred on the cell.
        moveAction = Actions.moveTo(to.ui.getX(Align.center) - width/2, to.ui.getY(Align.center) - height/2, duration, animation);
        addAction(moveAction);
    }


    /**
     * Setup pre-move (called before any state changes for this block)
     */
    public void initiateMove() {
        // Must be called before the model changes, so the start cell is the pre-move cell.
        setMoveStartCell(block.getCell());
    }
}
