/*
 * Describes a dialog button: its label, the Message it returns and the keys that press it. It can
 * build a TextButton that keeps the Message as its user object. The button can toggle on those
 * keys, play a sound on click, and shrink slightly while pressed. Static presets and ordered
 * arrays of them give common dialog layouts.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Messages.Message;

public class DialogBtnCfg {
    public static DialogBtnCfg YES = new DialogBtnCfg("Yes", Message.YES, Input.Keys.ENTER, Input.Keys.Y);
    public static DialogBtnCfg NO = new DialogBtnCfg("No", Message.NO, Input.Keys.ESCAPE, Input.Keys.N, Input.Keys.BACK);
    public static DialogBtnCfg OK = new DialogBtnCfg("OK", Message.OK, Input.Keys.ENTER, Input.Keys.SPACE);
    public static DialogBtnCfg CANCEL = new DialogBtnCfg("Cancel", Message.CANCEL, Input.Keys.ESCAPE, Input.Keys.BACK);
    /**
     * The arrays fix the order in which buttons are laid out, left to right.
     */
    public static DialogBtnCfg[] NO_YES_SETUP = { NO, YES };
    public static DialogBtnCfg[] OK_SETUP = { OK };
    public static DialogBtnCfg[] CANCEL_OK_SETUP = { CANCEL, OK };

    public String text;
    public Message msg;
    public int[] keycodes;
    /**
     * Defaults to false. The drawing code reads it each frame, so changing it affects buttons
     * already built.
     */
    public boolean shrinkWhenPressed;

    public DialogBtnCfg(String text, Message msg, int... keycodes) {
        this.text = text;
        this.msg = msg;
        this.keycodes = keycodes;
    }
    public DialogBtnCfg(String text, Message msg) {
        // With no keycodes, the button reacts to clicks only.
        this(text, msg, new int[0]);
    }
    public TextButton makeButton(Skin skin) {
        return makeButton(skin, "default", null);
    }
    public TextButton makeButtonWithSound(Skin skin, String sound) {
        return makeButton(skin, "default", sound);
    }
    public TextButton makeButton(Skin skin, String style) {
        return makeButton(skin, style, null);
    }
    public TextButton makeButton(Skin skin, String style, final String sound) {
        // Transform is enabled so the scale applies. The button is drawn at 95% of its current
        // scale while pressed, and the scale is restored afterwards so the shrink does not build
        // up across frames.
        final TextButton output = new TextButton(text, skin, style) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if(shrinkWhenPressed) {
                    setTransform(true);
                    setOrigin(Align.center);
                    float scale = getScaleX();
                    setScale(isPressed() ? 0.95f * scale : scale);
                    super.draw(batch, parentAlpha);
                    setScale(scale);
                } else {
                    super.draw(batch, parentAlpha);
                }
            }
        };
        // The Message is stored as user object so dialog code can read which answer the button
        // stands for.
        output.setUserObject(msg);
        output.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Toggles once for each listed code equal to the key, and returns true for any
                // key. Scene2d delivers key events to the keyboard focus actor and its ancestors,
                // so the button acts only when it or a child has focus.
                for(int code : keycodes) {
                    if(code==keycode) {
                        output.toggle();
                    }
                }
                return true;
            }
        });
        // With a null sound, no click listener is added.
        if(sound!=null) {
            output.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MainGame.sounds.playSound(sound);
                }
            });
        }
        return output;
    }
}
