/*
 * Builds a label from a skin style that also carries a font family, then scales its font through
 * that family.
 */
package com.evnelin.library.UI.Extensions;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evnelin.library.Assets.Fonts;

/**
 * Umbrella class for holding font data (font family)
 */
public class bwLabel extends Label {

    public static class bwLabelStyle extends LabelStyle {
        public Fonts.FontFamily family;
    }

    public bwLabel(String text, Skin skin, String styleName, float scale) {
        // The skin entry must be registered as a bwLabelStyle, since the lookup is by that class.
        super(text, skin.get(styleName, bwLabelStyle.class));
        Fonts.scaleLabel(this, ((bwLabelStyle)getStyle()).family, scale);
    }
}
