/*
 * Dialog whose buttons can also be pressed from the keyboard. addButton registers the button's
 * result object, records each keycode against the button, adds one key listener per keycode, and
 * places the button in the button table.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.HashMap;

public class xDialog extends Dialog {
    public HashMap<Integer, Button> keyBtnMap = new HashMap<Integer, Button>();
    public boolean listenToKeys = true;

    public xDialog(String title, Skin skin) {
        super(title, skin);
    }

    public Cell<Button> addButton(final Button button, Object object, final int[] keycodes) {
        setObject(button, object);
        for (final int keycode : keycodes) {
            keyBtnMap.put(keycode, button);
            addListener(new InputListener() {
                @Override
                public boolean keyDown(InputEvent event, int keycode2) {
                    // Each listener sees every key-down on the dialog but toggles its button only
                    // for its own keycode and while listenToKeys is on.
                    if (keycode == keycode2 && listenToKeys) {
                        button.toggle();
                    }
                    return true;
                }

            });

        }
        return getButtonTable().add(button);
    }

    public Cell<Button> addButton(Button button, Object object, int keycode) {
        // The single-key form wraps the keycode in a one-element array.
        return addButton(button, object, new int[]{keycode});
    }
}
