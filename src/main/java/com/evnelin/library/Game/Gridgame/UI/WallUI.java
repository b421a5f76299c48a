package com.evnelin.library.Game.Gridgame.UI;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Game.Gridgame.Direction;
import com.evnelin.library.Game.Gridgame.Wall;

/**
 *
 * Wall graphical representation
 *
 */

public class WallUI extends Group {
    public UIStyle style; // drawables for this wall background
    public Wall wall; // associated wall
    public Image background; // display image for background

    public WallUI(Wall wall) {
        setTransform(false);
        this.wall = wall;

        // Set up wall position based on adjacent cells
        float wallX = (wall.from.ui.getX(1) + wall.to.ui.getX(1))/2;
        float wallY = (wall.from.ui.getY(1) + wall.to.ui.getY(1))/2;

        background = new Image();
        // The drawable is set before sizing, because the preferred size comes from it.
        setupGraphics();
        addActor(background);
        // An image taller than it is wide is treated as vertical art.
        boolean perpendicular = (background.getPrefHeight() > background.getPrefWidth());
        float newWidth, newHeight;
        // The long side is scaled to the cell width, keeping the aspect ratio. A 100×10 image on
        // 64-pixel cells becomes 64×6.4.
        if (!perpendicular) {
            newWidth = wall.from.ui.getWidth();
            newHeight = background.getPrefHeight() * newWidth / background.getPrefWidth();
        } else {
            newHeight = wall.from.ui.getWidth();
            newWidth = background.getPrefWidth() * newHeight / background.getPrefHeight();
        }

        setSize(newWidth, newHeight);
        background.setSize(newWidth, newHeight);
        // Rotate image based on relative position of cells
        Direction relative = wall.getDirection();
        boolean horizontal = (relative == Direction.RIGHT || relative == Direction.LEFT);
        background.setOrigin(newWidth / 2, newHeight / 2);
        // Rotated 90 degrees only when the art's orientation does not match the wall. Side-by-side
        // cells need a vertical wall.
        background.setRotation((horizontal == perpendicular) ? 0 : 90);

        // Centred on the midpoint between the two cells.
        setPosition(wallX, wallY, Align.center);
    }

    /**
     * Setup image background
     */
    public void setupGraphics() {
        style = makeWallStyle();
        background.setDrawable(style.getDrawable());
    }

    /**
     * Query for background style for this wall
     * @return uistyle for this wall
     */
    protected UIStyle makeWallStyle() {
        return wall.grid.gridBuilder.graphics.makeWallStyle(this);
    }
}
