package com.evnelin.library.Game.Gridgame.UI;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Game.Gridgame.Cell;
import com.evnelin.library.Game.Gridgame.GridCons;

/**
 * UI representation of a cell
 *
 */
public class CellUI extends Group {
    public UIStyle style; // style for cell background
    public Cell cell; // associated cell
    public Image background; // image displayed for background

    public CellUI(Cell cell) {
        // Without transform the group skips its own rotation and scale, so it draws without a
        // matrix flush.
        setTransform(false);
        this.cell = cell;
        float cellWidth = getCellWidth();
        // Cell height is the width times cellAspectRatio, so cells need not be square.
        float cellHeight = cellWidth*GridCons.cellAspectRatio;
        float freeSpaceX = cell.grid.ui.getWidth() - cell.grid.getWidth()*cellWidth;
        float freeSpaceY = cell.grid.ui.getHeight() - cell.grid.getHeight()*cellHeight;

        setSize(cellWidth, cellHeight);
        setOrigin(cellWidth/2, cellHeight/2);
        // Placed by grid index from the group's bottom-left corner, with no offset.
        setPosition(cellWidth*cell.x, cellHeight*cell.y);

        background = new Image();
        background.setSize(cellWidth, cellHeight);
        background.setOrigin(cellWidth / 2, cellHeight / 2);
        background.setPosition(cellWidth / 2, cellHeight / 2, Align.center);
        addActor(background);

        setupGraphics();
    }

    /**
     * @return width in pixels of a cell in grid
     */
    public float getCellWidth() {
        return cell.grid.ui.getCellWidth();
    }

    /**
     * Setup display
     */
    public void setupGraphics() {
        style = makeCellStyle();
        background.setDrawable(style.getDrawable());
    }

    /**
     * Query for style for this cell
     * @return uistyle for this cell
     */
    protected UIStyle makeCellStyle() {
        return cell.grid.gridBuilder.graphics.makeCellStyle(this);
    }


    /**
     * Whether a point lies strictly inside the bounds of this cell
     *
     * @param x
     * @param y
     * @return whether point is inside
     */
    public boolean contains(float x, float y) {
        // Bounds are strict, so a point exactly on a shared border lies in neither cell.
        // Coordinates are in the parent's frame.
        boolean inXRange;
        if (x > getX() && x < getX() + getWidth())
            inXRange = true;
        else
            inXRange = false;

        boolean inYRange;
        if (y > getY() && y < getY() + getHeight())
            inYRange = true;
        else
            inYRange = false;

        return inXRange && inYRange;
    }
}
