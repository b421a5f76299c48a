/*
 * Builds a configurable scene2d dialog from a DialogConfig. The constructor lays out an optional
 * title and a message label, plus a row of buttons with sounds and key bindings unless the dialog
 * is a toast. Showing goes through show(stage), which picks a fade-in sequence from the config and
 * ends in postShow. postShow centres the dialog on the UI stage centre and gives a toast a timer
 * action that closes it. Closing goes through hide(), which applies the configured fade-out.
 * Timing and height fields are read again at show and hide time, so changes made before showing
 * still take effect.
 */
package com.evnelin.library.UI.Extensions;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Messages.Message;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.UtilsUI;

public class bwDialog extends Dialog {

    protected final DialogConfig config;
    /**
     * A plain holder of mutable settings; each default applies unless the field is overwritten
     * before the dialog is built.
     */
    public static class DialogConfig
    {
        /**
         * Font family for the buttons; when null, the buttons use fontFamily.
         */
        public Fonts.FontFamily btnFontFamily;
        public Fonts.FontFamily fontFamily;

        public Array<Object> dataObjects;

        public String title = "";

        public String message = "";
        /**
         * A toast has no buttons and closes on any touch, on Enter, Escape or Back, or after
         * toastTime.
         */
        public boolean toast = false;
        /**
         * Seconds before a toast closes itself, counted on top of showDelay and any fade-in. A
         * negative value keeps it open until a touch or key closes it.
         */
        public float toastTime = 2.5f;

        /**
         * When both this and fadeInTime are negative, show(stage) falls back to Dialog's own show.
         */
        public float showDelay = 0f;
        /**
         * A negative value means a 0.4 second fade after showDelay.
         */
        public float fadeInTime = -1;
        /**
         * A negative value means Dialog's own hide.
         */
        public float fadeOutTime = -1;

        public Skin skin = SkinManager.defaultSkin;
        public String styleName = "default";

        /**
         * Width of the content column; zero or negative lets the labels take their natural width.
         */
        public float width = UI.uiWidth * .8f;
        /**
         * Applied after showing only when positive; otherwise the packed height stays.
         */
        public float height = -1;
        public float paddingV = Resolution.scale(20);
        public float paddingH = Resolution.scale(20);

        public boolean wrapMessage = true;
        public boolean escapeCloses = false;

        public String fontStyle = "default";
        public float fontSize = 1.3f;
        /**
         * A positive value replaces the default title size of 1.5 times fontSize.
         */
        public float titleFontSize = -1;

        public float btnFontSize = 1.3f;

        public boolean modal = true;
        public boolean movable = false;
        public boolean resizable = false;

        /**
         * Each entry becomes one button whose msg is passed to result when it is pressed.
         */
        public DialogBtnCfg buttonConfig[] = DialogBtnCfg.OK_SETUP;

        /**
         * Alignment of the message's lines inside its label.
         */
        public int align = Align.left;

        public String buttonSound = Sounds.defaultButtonSound;

        public Color titleColor = Color.WHITE;

        public boolean shrinkPressedButtons = false;
    }

    public bwDialog(DialogConfig config)
    {
        // The built-in title bar gets an empty title; the title is added as a label in the content
        // table instead.
        super("", config.skin, config.styleName);
        setTransform(true);
        this.config = config;
        setupLayout(config);

        setModal(config.modal);
        setMovable(config.movable);
        setResizable(config.resizable);
    }

    public void setupLayout(final DialogConfig config)
    {
        Skin skin;
        if (config.skin == null)
            skin = SkinManager.defaultSkin;
        else
            skin = config.skin;

        // Setup title label
        final Label titleText = new Label(config.title, skin, config.fontStyle);
        titleText.setAlignment(Align.center, Align.center);
        // Example: a fontSize of 1.3 gives a 1.95 title unless titleFontSize is positive.
        float titleFontSize = config.fontSize * 1.5f;
        if (config.titleFontSize > 0)
            titleFontSize = config.titleFontSize;
        if (config.fontFamily != null)
            Fonts.scaleLabel(titleText, config.fontFamily, titleFontSize);
        else
            Fonts.scaleLabel(titleText, titleFontSize);
        titleText.setWrap(config.wrapMessage);
        titleText.setColor(config.titleColor);

        // Setup Label
        final Label mainText = new Label(config.message, skin, config.fontStyle);

        // The text block sits centred while its lines follow config.align.
        mainText.setAlignment(Align.center, config.align);
        getTitleLabel().setAlignment(Align.center);
        if (config.fontFamily != null)
            Fonts.scaleLabel(mainText, config.fontFamily, config.fontSize);
        else
            Fonts.scaleLabel(mainText, config.fontSize);
        mainText.setWrap(config.wrapMessage);

        // Regular dialogs get buttons; toasts close on touch or key instead
        if (!config.toast)
        {
            if (config.buttonConfig != null)
            {
                // Each button is at least 30% of the dialog's width and at least a scaled 60
                // pixels tall, with the bottom padding matching the dialog's vertical padding.
                getButtonTable().defaults().minWidth(Value.percentWidth(0.3f, this)).minHeight(Resolution.scale(60)).padTop(Resolution.scale(30)).padBottom(config.paddingV);
                for (final DialogBtnCfg btn : config.buttonConfig) {
                    // Set on the entry itself before makeButtonWithSound so the new button takes
                    // the dialog's shrink setting.
                    btn.shrinkWhenPressed = config.shrinkPressedButtons;
                    final TextButton button = btn.makeButtonWithSound(config.skin, config.buttonSound);
                    button.getLabelCell().pad(Resolution.scale(5)).padTop(0);
                    // Dialog.button stores msg as the button's result object, which result
                    // receives when the button is clicked.
                    button(button, btn.msg);
                    // Row height follows the label, e.g. a 40-pixel label gives an 88-pixel cell.
                    getButtonTable().getCell(button).height(Value.percentHeight(2.2f, button.getLabel()));

                    if (btn.keycodes != null)
                        for (int key : btn.keycodes)
                            addListener(UtilsUI.makeKeyListener(button, key));
                }
            }

            // Scales every TextButton in the button table with btnFontFamily, or with fontFamily
            // when that is null.
            for (Actor A : getButtonTable().getChildren())
            {
                Fonts.FontFamily fam = config.btnFontFamily;
                if (fam == null)
                    fam = config.fontFamily;

                if (A instanceof TextButton)
                    Fonts.scaleLabel((TextButton)A, fam, config.btnFontSize);
            }

            // Escape and Back then act like a Cancel button.
            if (config.escapeCloses) {
                key(Input.Keys.ESCAPE, Message.CANCEL);
                key(Input.Keys.BACK, Message.CANCEL);

            }
        }
        else
        {
            // Any touch on a toast closes it with a null result.
            addListener(new InputListener(){

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    result(null);
                    hide();
                    return true;
                }
            });
            // Enter closes with null, while Escape and Back close with Message.CANCEL.
            key(Input.Keys.ENTER, null);
            key(Input.Keys.ESCAPE, Message.CANCEL);
            key(Input.Keys.BACK, Message.CANCEL);
        }

        // Put all the pieces together
        Table content = getContentTable();

        // Size stuff
        padTop(config.paddingV);
        padBottom(config.paddingV);
        padRight(config.paddingH);
        padLeft(config.paddingH);

        // The title row is added only for a non-empty title. With a positive width the label spans
        // the width minus both side paddings, e.g. 800 - 2 × 20 = 760.
        if (config.title != null && config.title.length() > 0)
            if (config.width > 0)
                content.add(titleText).width(config.width - 2 * config.paddingH)
                        .padBottom(config.paddingV * 1.2f)
                        .row();
            else
                content.add(titleText)
                        .padBottom(config.paddingV * 1.2f)
                        .row();

        // The message uses the same column width, so wrapping breaks at that width.
        if (config.message != null && config.message.length() > 0)
        {
            if (config.width > 0)
                content.add(mainText).width(config.width - 2 * config.paddingH);
            else
                content.add(mainText);
        }

        content.row();
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        // super.show packs the dialog and adds it to the stage; the height is forced afterwards
        // because packing sets the preferred size.
        Dialog result = super.show(stage, action);
        if (config.height > 0)
            setHeight(config.height);
        postShow();
        return result;
    }

    @Override
    public Dialog show(Stage stage) {
        Dialog result;
        // A non-negative fadeInTime uses that time. Otherwise a non-negative showDelay leads to
        // the default 0.4 s fade. Only a negative showDelay reaches Dialog's plain show.
        if (config.fadeInTime >= 0)
            result = show(stage, Actions.sequence(Actions.alpha(0), Actions.delay(config.showDelay),
                    Actions.fadeIn(config.fadeInTime, Interpolation.fade)));
        else if (config.showDelay >= 0)
            result = show(stage, Actions.sequence(Actions.alpha(0), Actions.delay(config.showDelay),
                    Actions.fadeIn(.4f, Interpolation.fade)));
        else
            result = super.show(stage);

        // show(stage, action) has already run postShow. Dialog's plain show centres on the stage
        // after it, so the UI centre is set again.
        if (config.height > 0)
            setHeight(config.height);
        setPosition(UI.stageCenterX, UI.stageCenterY, Align.center);
        return result;
    }

    protected void postShow()
    {
        // Advances the new actions by zero time so a leading alpha(0) applies before the first
        // frame is drawn.
        act(0);
        // Centres on the UI's stage centre rather than on the Stage's own size.
        setPosition(UI.stageCenterX, UI.stageCenterY, Align.center);

        if (config.toast)
            addAction(new Action(){
                protected float timer = 0;

                @Override
                public boolean act(float delta) {
                    // A negative toastTime keeps the action alive without ever closing.
                    if (config.toastTime < 0)
                        return false;

                    timer += delta;
                    // Example: toastTime 2.5, showDelay 1 and fadeInTime 0.5 close the toast once
                    // 4 seconds of act time have passed. Returning true removes the action.
                    if (timer > config.toastTime + config.showDelay + (config.fadeInTime >= 0 ? config.fadeInTime : 0))
                    {
                        result(null);
                        hide();
                        return true;
                    }
                    return false;
                }


            });
    }

    @Override
    public void hide() {
        // A non-negative fadeOutTime replaces Dialog's default fade-out.
        if (config.fadeOutTime >= 0)
            hide(Actions.fadeOut(config.fadeOutTime));
        else
            super.hide();
    }
}
