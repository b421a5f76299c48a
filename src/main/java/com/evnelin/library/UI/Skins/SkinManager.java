/*
 * Builds and adjusts the libGDX Skins the UI draws with, and publishes them through static fields
 * so any code can reach them. makeSkins loads a JSON skin from the internal files, runs it through
 * fixSkinFonts and makes it the default. makeSkin instead builds a skin from a texture atlas: it
 * adds solid textures and a font, then asks the shared StyleMaker for each widget style by
 * drawable name prefix. fixSkinButtonOffset and fixButtonOffset pass a skin's button press and
 * check offsets through Resolution.scale.
 */
package com.evnelin.library.UI.Skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane.SplitPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad.TouchpadStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Tree.TreeStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Settings.Resolution;

public class SkinManager {

    /**
     * Static, so every SkinManager instance and the rest of the program read and replace the same
     * skin; makeSkins points it at testSkin.
     */
    public static Skin defaultSkin;
    public static Skin testSkin;
    public static Skin holo;

    /**
     * Used by makeSkin for every widget style; makeSkins creates it lazily through setStyleMaker,
     * but makeSkin does not, so calling makeSkin while this is null throws.
     */
    public StyleMaker styleMaker;

    public void makeSkins () {
        // Keeps a StyleMaker set earlier, including a subclass, and only creates the default one
        // when none exists.
        if (styleMaker == null) setStyleMaker ();

        try {
            testSkin = new Skin (Gdx.files.internal ("skins/uiskin.json"));
            // Passes true as the nearsest flag, so every font in the loaded skin is polished with
            // that setting before the skin is shared.
            fixSkinFonts (testSkin, true);
        } catch (Exception e) {
        }

        // Runs even after a failed load, so defaultSkin then takes testSkin's earlier value.
        defaultSkin = testSkin;
    }

    /**
     * Both loops handle a skin with no resources of a type, because Skin.getAll returns null
     * rather than an empty map in that case.
     */
    public void fixSkinFonts (Skin skin, boolean nearsest) {
        if (skin.getAll (BitmapFont.class) != null) {
            for (BitmapFont font : skin.getAll (BitmapFont.class).values ()) {
                Fonts.polishFont (font, nearsest);
            }
        }
        if (skin.getAll (Fonts.FontFamily.class) != null) {
            for (Fonts.FontFamily fontFamily : skin.getAll (Fonts.FontFamily.class).values ()) {
                // Only fills a missing link, so a FontFamily already tied to another skin keeps
                // that skin.
                if (fontFamily.skin == null) fontFamily.skin = skin;
            }
        }
    }

    /**
     * Skin keeps resources by their exact class, so a TextButtonStyle is not in the ButtonStyle
     * map; each of the four style classes is scanned on its own, and each registered style is
     * adjusted once per call.
     */
    public void fixSkinButtonOffset (Skin skin) {
        if (skin.getAll (Button.ButtonStyle.class) != null) {
            for (Button.ButtonStyle buttonStyle : skin.getAll (Button.ButtonStyle.class).values ()) {
                fixButtonOffset (buttonStyle);
            }
        }

        if (skin.getAll (TextButton.TextButtonStyle.class) != null) {
            for (TextButton.TextButtonStyle buttonStyle : skin.getAll (TextButton.TextButtonStyle.class).values ()) {
                fixButtonOffset (buttonStyle);
            }
        }

        if (skin.getAll (ImageTextButton.ImageTextButtonStyle.class) != null) {
            for (ImageTextButton.ImageTextButtonStyle buttonStyle : skin.getAll (ImageTextButton.ImageTextButtonStyle.class).values ()) {
                fixButtonOffset (buttonStyle);
            }
        }

        if (skin.getAll (ImageButton.ImageButtonStyle.class) != null) {
            for (ImageButton.ImageButtonStyle buttonStyle : skin.getAll (ImageButton.ImageButtonStyle.class).values ()) {
                fixButtonOffset (buttonStyle);
            }
        }
    }

    /**
     * Each call feeds the values currently stored back through Resolution.scale, so a style passed
     * in twice is scaled twice. The six offsets move a button's content while it is checked,
     * pressed or released.
     */
    public void fixButtonOffset (ButtonStyle buttonStyle) {
        buttonStyle.checkedOffsetX = Resolution.scale (buttonStyle.checkedOffsetX);
        buttonStyle.checkedOffsetY = Resolution.scale (buttonStyle.checkedOffsetY);

        buttonStyle.pressedOffsetX = Resolution.scale (buttonStyle.pressedOffsetX);
        buttonStyle.pressedOffsetY = Resolution.scale (buttonStyle.pressedOffsetY);

        buttonStyle.unpressedOffsetX = Resolution.scale (buttonStyle.unpressedOffsetX);
        buttonStyle.unpressedOffsetY = Resolution.scale (buttonStyle.unpressedOffsetY);
    }

    public void setStyleMaker () {
        styleMaker = new StyleMaker ();
    }

    /**
     * A precondition is that styleMaker is set. Each style is looked up by a drawable name prefix
     * in the atlas, and any missing drawable leaves that style field null rather than failing.
     */
    protected Skin makeSkin (TextureAtlas atlas) {
        final Skin skin = new Skin (atlas);

        // Added under names so that findDrawable and the style makers can later resolve them as
        // drawables from this same skin.
        final Texture whiteTex = MainGame.graphics.makeSolidTexture (Color.WHITE);
        skin.add ("solidWhite", whiteTex);

        // Must be added before makeWindowStyle runs, because that method looks up the drawable
        // named dialogDim for the window's stage background.
        skin.add ("dialogDim", MainGame.graphics.makeSolidTexture (new Color (0, 0, 0, .5f)));

        // default-font is the font name widget code gets when it asks the skin for its default
        // font.
        skin.add ("default-font", Fonts.standardFont);

        final ButtonStyle buttonStyle = styleMaker.makeButtonStyle (skin, "defaultButton", 0);
        // Many styles share the name default; this does not clash because the skin stores each
        // resource under its class as well as its name.
        skin.add ("default", buttonStyle);

        // Red marks the selected item; the unselected items stay white as set in makeListStyle.
        final ListStyle listStyle = styleMaker.makeListStyle (skin, "defaultList", Fonts.standardFont, Color.RED);
        skin.add ("default", listStyle);

        final ProgressBarStyle progressBarStyleHorizontal = styleMaker.makeProgressBarStyle (skin, "defaultProgressBarH");
        skin.add ("default-horizontal", progressBarStyleHorizontal);

        final ProgressBarStyle progressBarStyleVertical = styleMaker.makeProgressBarStyle (skin, "defaultProgressBarV");
        skin.add ("default-vertical", progressBarStyleVertical);

        final ScrollPaneStyle scrollPaneStyle = styleMaker.makeScrollPaneStyle (skin, "defaultScrollPane");
        skin.add ("default", scrollPaneStyle);

        final SliderStyle sliderStyleHorizontal = styleMaker.makeSliderStyle (skin, "defaultSliderH");
        skin.add ("default-horizontal", sliderStyleHorizontal);

        final SliderStyle sliderStyleVertical = styleMaker.makeSliderStyle (skin, "defaultSliderV");
        skin.add ("default-vertical", sliderStyleVertical);

        final SplitPaneStyle splitPaneStyle = styleMaker.makeSplitPaneStyle (skin, "defaultSplitPane");
        skin.add ("default", splitPaneStyle);

        final TextFieldStyle textFieldStyle = styleMaker.makeTextFieldStyle (skin, "defaultTextField", Fonts.standardFont);
        skin.add ("default", textFieldStyle);

        final TouchpadStyle touchpadStyle = styleMaker.makeTouchpadStyle (skin, "defaultTouchpad");
        skin.add ("default", touchpadStyle);

        final TreeStyle treeStyle = styleMaker.makeTreeStyle (skin, "defaultTree");
        skin.add ("default", treeStyle);

        final TextButtonStyle textButtonStyle = styleMaker.makeTextButtonStyle (skin, "defaultButton", Fonts.standardFont);
        skin.add ("default", textButtonStyle);

        final ImageTextButtonStyle imageTextButtonStyle = styleMaker.makeImageTextButtonStyle (skin, "defaultButton", 0, Fonts.standardFont);
        skin.add ("default", imageTextButtonStyle);

        // Built from the same drawables and font as the default text button, so toggle differs
        // only by the name it is stored under.
        final TextButtonStyle textButtonStyleToggle = styleMaker.makeTextButtonStyle (skin, "defaultButton", Fonts.standardFont);
        skin.add ("toggle", textButtonStyleToggle);

        final WindowStyle windowStyle = styleMaker.makeWindowStyle (skin, "defaultDialog", Fonts.standardFont);
        skin.add ("default", windowStyle);

        final LabelStyle labelStyle = styleMaker.makeLabelStyle (Fonts.standardFont);
        skin.add ("default", labelStyle);

        // skin.get by class alone returns the resource named default, so this depends on the
        // scroll pane and list styles having been added above; the select box holds those same
        // instances.
        final SelectBoxStyle selectBoxStyle = styleMaker.makeSelectBoxStyle (skin, "default", Fonts.standardFont, skin.get (ScrollPaneStyle.class), skin.get (ListStyle.class));
        skin.add ("default", selectBoxStyle);

        return skin;
    }
}
