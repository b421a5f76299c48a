/*
 * Adapts scene2d's ClickListener so a subclass only implements onClick, which receives every
 * click's event and local coordinates unchanged.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that hands every click to onClick.
 */
public abstract class ButtonListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        onClick(event, x, y);
    }

    public abstract void onClick(InputEvent event, float x, float y);
}
