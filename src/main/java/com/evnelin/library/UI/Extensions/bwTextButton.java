/*
 * Builds a text button from a skin style that carries a font family, turns transform off, and
 * scales the label font through the skin and that family.
 */
package com.evnelin.library.UI.Extensions;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Assets.Fonts;

/**
 * Umbrella class for holding font data (font family)
 */
public class bwTextButton extends TextButton {

    public static class bwTextButtonStyle extends TextButtonStyle {
        public Fonts.FontFamily family;
    }

    public bwTextButton(String text, Skin skin, String styleName, float scale) {
        // The skin entry must be registered as a bwTextButtonStyle for this lookup to find it.
        super(text, skin.get(styleName, bwTextButtonStyle.class));
        setTransform(false);
        Fonts.scaleLabel(this, skin, ((bwTextButtonStyle)getStyle()).family, scale);
    }
}
