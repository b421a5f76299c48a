package com.evnelin.library.Utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Lib {

    /**
     * Scales the label's font so one line of text is rowHeight tall. The label's font scale
     * replaces the font's own, so the unscaled line height is the reference.
     */
    public static void setLabelRowHeight(Label label, float rowHeight) {
        float lineHeight = label.getStyle().font.getLineHeight() / label.getStyle().font.getScaleY();
        label.setFontScale(rowHeight / lineHeight);
    }
}
