/*
 * Builds scene2d widget styles out of drawables found in a given Skin by name. Each make method
 * takes a prefix and looks up one drawable per style field under prefix plus a fixed suffix, for
 * example defaultButton_up. Every lookup goes through findDrawable, which returns null instead of
 * throwing when a name is missing, so a skin only needs the parts it uses. Nine-patch drawables
 * are passed to MainGame.graphics.fixNinepatchScale before they are returned. The image button
 * makers wrap the plain button makers, and SkinManager.makeSkin calls these methods in turn to
 * fill a skin.
 */
package com.evnelin.library.UI.Skins;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane.SplitPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad.TouchpadStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Tree.TreeStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evnelin.library.Common.MainGame;

public class StyleMaker {

    /**
     * Non-tiled form, so a nine-patch found here also goes through the nine-patch scale step.
     */
    public Drawable findDrawable (Skin skin, String name) {
        return findDrawable (skin, name, false);
    }

    // Returns null when the skin has no drawable of that name
    protected Drawable findDrawable (Skin skin, String name, boolean tile) {
        Drawable drawable = null;
        try {
            // Skin.getTiledDrawable and Skin.getDrawable throw when the name is missing, and the
            // catch below turns that into a null result.
            if (tile) {
                drawable = skin.getTiledDrawable (name);
            } else {
                drawable = skin.getDrawable (name);
            }
            if (!tile) {
                // Skin caches the drawable it builds for a name, so looking up the same name again
                // returns the same NinePatch and passes it to fixNinepatchScale again.
                if (drawable instanceof NinePatchDrawable) {
                    MainGame.graphics.fixNinepatchScale (((NinePatchDrawable)drawable).getPatch ());
                }
            }
        } catch (Exception e) {
            drawable = null;
        }

        return drawable;
    }

    /**
     * The lookups need names such as prefix_up and prefix_checkedOver. A pressedOffset of 2 gives
     * pressedOffsetX 2 and pressedOffsetY -2, so pressed content shifts right and down.
     */
    public ButtonStyle makeButtonStyle (Skin skin, String name, float pressedOffset) {
        final ButtonStyle buttonStyle = new ButtonStyle ();

        buttonStyle.checked = findDrawable (skin, name + "_checked");
        buttonStyle.down = findDrawable (skin, name + "_down");
        buttonStyle.up = findDrawable (skin, name + "_up");
        buttonStyle.over = findDrawable (skin, name + "_over");
        buttonStyle.checkedOver = findDrawable (skin, name + "_checkedOver");
        buttonStyle.disabled = findDrawable (skin, name + "_disabled");
        buttonStyle.pressedOffsetX = pressedOffset;
        buttonStyle.pressedOffsetY = -pressedOffset;

        return buttonStyle;
    }

    public LabelStyle makeLabelStyle (BitmapFont font) {
        final LabelStyle labelStyle = new LabelStyle ();

        labelStyle.font = font;
        // Color.WHITE is a shared constant, so any label style that changes this Color object in
        // place changes it for all users.
        labelStyle.fontColor = Color.WHITE;

        return labelStyle;
    }

    public ListStyle makeListStyle (Skin skin, String name, BitmapFont font) {
        // Uses white for selected text too, so selected and unselected items differ only by the
        // selection drawable.
        return makeListStyle (skin, name, font, Color.WHITE);
    }

    public ListStyle makeListStyle (Skin skin, String name, BitmapFont font, Color selectedColor) {
        final ListStyle listStyle = new ListStyle ();

        listStyle.background = findDrawable (skin, name + "_background");
        listStyle.selection = findDrawable (skin, name + "_selection");

        listStyle.font = font;
        listStyle.fontColorSelected = selectedColor;
        listStyle.fontColorUnselected = Color.WHITE;

        return listStyle;
    }

    /**
     * The disabled background uses the suffix _disabled, not _disabledBackground as in
     * makeTextFieldStyle, so atlas names must follow this pattern.
     */
    public ProgressBarStyle makeProgressBarStyle (Skin skin, String name) {
        final ProgressBarStyle progressBarStyle = new ProgressBarStyle ();

        progressBarStyle.background = findDrawable (skin, name + "_background");
        progressBarStyle.knob = findDrawable (skin, name + "_knob");
        progressBarStyle.disabledBackground = findDrawable (skin, name + "_disabled");
        progressBarStyle.disabledKnob = findDrawable (skin, name + "_disabledKnob");
        progressBarStyle.disabledKnobAfter = findDrawable (skin, name + "_disabledKnobAfter");
        progressBarStyle.disabledKnobBefore = findDrawable (skin, name + "_disabledKnobBefore");
        progressBarStyle.knobBefore = findDrawable (skin, name + "_knobBefore");
        progressBarStyle.knobAfter = findDrawable (skin, name + "_knobAfter");

        return progressBarStyle;
    }

    /**
     * Unlike the other makers, this one does not build its nested styles. It stores the scroll
     * pane and list styles it is given, so changes to those objects also show in the select box.
     */
    public SelectBoxStyle makeSelectBoxStyle (Skin skin, String name, BitmapFont font, ScrollPaneStyle scrollPaneStyle, ListStyle listStyle) {
        final SelectBoxStyle selectBoxStyle = new SelectBoxStyle ();

        selectBoxStyle.font = font;
        selectBoxStyle.background = findDrawable (skin, name + "_background");
        selectBoxStyle.scrollStyle = scrollPaneStyle;
        selectBoxStyle.listStyle = listStyle;
        selectBoxStyle.fontColor = Color.WHITE;

        return selectBoxStyle;
    }

    /**
     * Each of the six parts is optional, and a missing one is left null.
     */
    public ScrollPaneStyle makeScrollPaneStyle (Skin skin, String name) {
        final ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle ();

        scrollPaneStyle.background = findDrawable (skin, name + "_background");
        scrollPaneStyle.hScroll = findDrawable (skin, name + "_hScroll");
        scrollPaneStyle.hScrollKnob = findDrawable (skin, name + "_hScrollKnob");
        scrollPaneStyle.vScroll = findDrawable (skin, name + "_vScroll");
        scrollPaneStyle.vScrollKnob = findDrawable (skin, name + "_vScrollKnob");
        scrollPaneStyle.corner = findDrawable (skin, name + "_corner");

        return scrollPaneStyle;
    }

    /**
     * Uses the same suffixes as makeProgressBarStyle, so one atlas naming scheme serves both.
     */
    public SliderStyle makeSliderStyle (Skin skin, String name) {
        final SliderStyle sliderStyle = new SliderStyle ();

        sliderStyle.background = findDrawable (skin, name + "_background");
        sliderStyle.knob = findDrawable (skin, name + "_knob");
        sliderStyle.disabledBackground = findDrawable (skin, name + "_disabled");
        sliderStyle.disabledKnob = findDrawable (skin, name + "_disabledKnob");
        sliderStyle.disabledKnobAfter = findDrawable (skin, name + "_disabledKnobAfter");
        sliderStyle.disabledKnobBefore = findDrawable (skin, name + "_disabledKnobBefore");
        sliderStyle.knobBefore = findDrawable (skin, name + "_knobBefore");
        sliderStyle.knobAfter = findDrawable (skin, name + "_knobAfter");

        return sliderStyle;
    }

    public SplitPaneStyle makeSplitPaneStyle (Skin skin, String name) {
        final SplitPaneStyle splitPaneStyle = new SplitPaneStyle ();

        // Only the handle drawable is set, under prefix_handle.
        splitPaneStyle.handle = findDrawable (skin, name + "_handle");

        return splitPaneStyle;
    }

    public TextButtonStyle makeTextButtonStyle (Skin skin, String name, BitmapFont font) {
        // Passes a pressed offset of 0, so pressed text does not shift.
        return makeTextButtonStyle (skin, name, 0, font);
    }

    /**
     * Looks up the same state suffixes as makeButtonStyle, so one prefix, for example
     * defaultButton, can serve both plain and text buttons. The offset follows the same rule: X is
     * set to pressedOffset and Y to its negation.
     */
    public TextButtonStyle makeTextButtonStyle (Skin skin, String name, float pressedOffset, BitmapFont font) {
        final TextButtonStyle textButtonStyle = new TextButtonStyle ();

        textButtonStyle.down = findDrawable (skin, name + "_down");
        textButtonStyle.up = findDrawable (skin, name + "_up");
        textButtonStyle.checked = findDrawable (skin, name + "_checked");
        textButtonStyle.font = font;
        textButtonStyle.pressedOffsetX = pressedOffset;
        textButtonStyle.pressedOffsetY = -pressedOffset;
        textButtonStyle.checkedOver = findDrawable (skin, name + "_checkedOver");
        textButtonStyle.disabled = findDrawable (skin, name + "_disabled");
        textButtonStyle.over = findDrawable (skin, name + "_over");
        textButtonStyle.fontColor = Color.WHITE;

        return textButtonStyle;
    }

    /**
     * The focused and disabled backgrounds use suffixes with Background in full, unlike the
     * progress bar and slider makers.
     */
    public TextFieldStyle makeTextFieldStyle (Skin skin, String name, BitmapFont font) {
        final TextFieldStyle textFieldStyle = new TextFieldStyle ();

        textFieldStyle.background = findDrawable (skin, name + "_background");
        textFieldStyle.cursor = findDrawable (skin, name + "_cursor");
        textFieldStyle.selection = findDrawable (skin, name + "_selection");
        textFieldStyle.font = font;
        textFieldStyle.disabledBackground = findDrawable (skin, name + "_disabledBackground");
        textFieldStyle.focusedBackground = findDrawable (skin, name + "_focusedBackground");
        textFieldStyle.fontColor = Color.WHITE;

        return textFieldStyle;
    }

    public TouchpadStyle makeTouchpadStyle (Skin skin, String name) {
        final TouchpadStyle touchpadStyle = new TouchpadStyle ();

        touchpadStyle.background = findDrawable (skin, name + "_background");
        touchpadStyle.knob = findDrawable (skin, name + "_knob");

        return touchpadStyle;
    }

    public TreeStyle makeTreeStyle (Skin skin, String name) {
        final TreeStyle treeStyle = new TreeStyle ();

        // Looks up the expand and collapse icons under prefix_plus and prefix_minus, next to the
        // background, selection and hover drawables.
        treeStyle.background = findDrawable (skin, name + "_background");
        treeStyle.minus = findDrawable (skin, name + "_minus");
        treeStyle.plus = findDrawable (skin, name + "_plus");
        treeStyle.selection = findDrawable (skin, name + "_selection");
        treeStyle.over = findDrawable (skin, name + "_over");

        return treeStyle;
    }

    public WindowStyle makeWindowStyle (Skin skin, String name, BitmapFont font) {
        final WindowStyle windowStyle = new WindowStyle ();

        windowStyle.background = findDrawable (skin, name + "_background");
        // Ignores the prefix and always looks up dialogDim, so the stage dims only if the skin has
        // that drawable, as makeSkin adds; otherwise the field is null.
        windowStyle.stageBackground = findDrawable (skin, "dialogDim");
        windowStyle.titleFont = font;
        windowStyle.titleFontColor = Color.WHITE;

        return windowStyle;
    }

    public ImageTextButtonStyle makeImageTextButtonStyle (Skin skin, String name, float pressedOffset, BitmapFont font) {
        // The ImageTextButtonStyle constructor copies the text button fields, so the image field
        // stays unset and must be filled by the caller.
        return new ImageTextButtonStyle (makeTextButtonStyle (skin, name, pressedOffset, font));
    }

    public ImageButtonStyle makeImageButtonStyle (Skin skin, String name, int pressedOffset) {
        // The int offset widens to float for makeButtonStyle, and the ImageButtonStyle copy leaves
        // the image fields unset.
        return new ImageButtonStyle (makeButtonStyle (skin, name, pressedOffset));
    }
}
