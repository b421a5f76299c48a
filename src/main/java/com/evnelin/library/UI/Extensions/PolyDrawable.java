/*
 * Draws each non-null drawable in the array, in array order, into the same rectangle, so later
 * entries paint over earlier ones.
 */
package com.evnelin.library.UI.Extensions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/*
 * Combines multiple drawables to create a single drawable.
 */
public class PolyDrawable extends BaseDrawable {

    public Drawable drawables[];

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The array must be assigned before the first draw; null entries are skipped.
        for (Drawable D : drawables)
            if (D != null)
                D.draw(batch, x, y, width, height);
    }
}
