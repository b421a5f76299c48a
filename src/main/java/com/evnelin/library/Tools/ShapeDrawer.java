/*
 * Draws lines, polygon outlines and centred images by stretching and rotating a Drawable through a
 * single shared Image actor. The tint in color carries over to every later draw until it is
 * changed. Because img and color are static and reused, each draw call sets every image property
 * it relies on.
 */
package com.evnelin.library.Tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

public class ShapeDrawer {
    public static Image img = new Image();
    public static Color color = new Color(1,1,1,1);

    /**
     * Pooled vectors hold the endpoints and are returned to the pool once the line is drawn.
     */
    public static void drawLine(Batch batch, float x1, float y1, float x2, float y2, Drawable drawable, float thickness) {
        Vector2 start = Pools.obtain(Vector2.class);
        start.set(x1,y1);
        Vector2 end = Pools.obtain(Vector2.class);
        end.set(x2,y2);
        drawLine(batch, start, end, drawable, thickness);
        Pools.free(start);
        Pools.free(end);
    }
    /**
     * The line is the drawable stretched to the endpoint distance by thickness, rotated about its
     * centre to the atan2 angle in degrees, and centred on the midpoint. From (0,0) to (10,10)
     * this gives a length of about 14.14, an angle of 45 degrees and a centre of (5,5).
     */
    public static void drawLine(Batch batch, Vector2 start, Vector2 end, Drawable drawable, float thickness) {
        Vector2 diff = Pools.obtain(Vector2.class);
        diff.set(end).sub(start);
        Vector2 center = Pools.obtain(Vector2.class);
        center.set(start).mulAdd(diff, 0.5f);
        float dist = start.dst(end);
        float degrees = (float) (Math.atan2(end.y-start.y, end.x-start.x) * 180 / Math.PI);
        img.setDrawable(drawable);
        img.setSize(dist, thickness);
        img.setOrigin(Align.center);
        img.setRotation(degrees);
        img.setPosition(center.x, center.y, Align.center);
        img.setColor(color);
        img.draw(batch, 1);
        Pools.free(diff);
        Pools.free(center);
    }
    /**
     * Vertices come as x,y pairs. The modulo joins the last vertex back to the first: with 3
     * vertices (length 6), i=4 reads indices 6%6=0 and 7%6=1, closing the outline.
     */
    public static void drawPolygon(Batch batch, Polygon polygon, Drawable drawable, float thickness) {
        float[] vertices = polygon.getTransformedVertices();
        for (int i=0;i<vertices.length;i+=2) {
            drawLine(batch, vertices[i], vertices[i+1],
                vertices[(i+2)%vertices.length], vertices[(i+3)%vertices.length],
                drawable, thickness);
        }
    }

    public static void setColor(Color c) {
        color.set(c);
    }
    public static void setColor(float r, float g, float b, float a) {
        color.set(r,g,b,a);
    }

    /**
     * Rotation is reset to 0 because the shared image may still hold the angle of the last line
     * drawn.
     */
    public static void draw(Batch batch, Vector2 pos, Drawable drawable, int width, int height) {
        img.setDrawable(drawable);
        img.setSize(width,height);
        img.setOrigin(Align.center);
        img.setRotation(0);
        img.setPosition(pos.x, pos.y, Align.center);
        img.setColor(color);
        img.draw(batch, 1);
    }
}
