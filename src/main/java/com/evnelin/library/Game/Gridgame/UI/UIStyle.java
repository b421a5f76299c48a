package com.evnelin.library.Game.Gridgame.UI;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.HashMap;

/**
 * Container for drawable objects
 *
 */
public class UIStyle {
    public Drawable drawable; // underlying drawable for style

    /**
     * A static cache shared by all styles. Keys match only through equals/hashCode.
     */
    public static HashMap<UIStyle, Drawable> drawables = new HashMap<UIStyle, Drawable>(); // map of UIstyle -> Drawable used

    public UIStyle(){}
    public UIStyle(Drawable drawable){
        this.drawable = drawable;
    }

    /**
     * Fetches Drawable matching this UIstyle, creating and caching it if missing
     */
    public Drawable getDrawable(){
        Drawable d;
        // On the first lookup the drawable is built with makeDrawable and cached; later equal
        // styles reuse it.
        if (drawables.containsKey(this))
            d = drawables.get(this);
        else {
            d = makeDrawable();
            drawables.put(this, d);
        }
        return d;
    }

    protected Drawable makeDrawable(){
        return drawable;
    }

    @Override
    public int hashCode(){
        // A constant hash means every lookup is decided by equals alone.
        return 1;
    }

    @Override
    public boolean equals(Object o){
        // Only instances of the same concrete class can be equal.
        return (!(o.getClass()==this.getClass()) ? false : this.equals((UIStyle)o));
    }

    public boolean equals(UIStyle s) {
        // Subclasses override this to decide which styles share a cached drawable. With this
        // default no two styles are equal.
        return false;
    }
}
