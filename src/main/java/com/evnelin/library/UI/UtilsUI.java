/*
 * Builds InputListeners that press a button by toggling it when a given key goes down. Any other
 * key falls through to the default InputListener handling.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.Map;

public class UtilsUI {
    public static InputListener makeKeyListener(final Button btn, final int key) {
        InputListener input = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                boolean handled;
                // The key is ignored when the button is untouchable or disabled, and then the
                // event is passed on unhandled.
                if(keycode==key && btn.isTouchable() && !btn.isDisabled()) {
                    btn.toggle();
                    handled = true;
                } else {
                    handled = super.keyDown(event, keycode);
                }
                return handled;
            }
        };
        return input;
    }

    public static InputListener makeKeyListener(final Map<Integer,Button> keyButtonMap) {
        InputListener input = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                boolean handled;
                // Unlike the single-button version, only touchability is checked here, not the
                // disabled state.
                if(keyButtonMap.containsKey(keycode) &&keyButtonMap.get(keycode).isTouchable()) {
                    keyButtonMap.get(keycode).toggle();
                    handled = true;
                } else {
                    handled = super.keyDown(event, keycode);
                }
                return handled;
            }
        };
        return input;
    }
}
