package com.evnelin.library.UI.Extensions;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Make an image that responds to clicks and hovers to show feedback.
 */
public class bwImageButton extends ImageButton {

    public bwImageButton(Drawable img, ImageButtonStyle style) {
        // The style is copied, so setting imageUp does not change the style shared through the
        // skin.
        super(new ImageButtonStyle(style));

        getStyle().imageUp = img;

        // Fit keeps the image aspect ratio while its cell grows to fill the button.
        getImage().setScaling(Scaling.fit);
        getCell(getImage()).grow();
    }

    /**
     * Sets space between the image and the button edges.
     */
    public void setInternalPadding(float padding) {
        getCell(getImage()).pad(padding);
    }
}
