/*
 * Collects buttons from DialogBtnCfg entries, along with a map from keycode to button, then builds
 * and shows a modal scene2d dialog from them. Calls must come in order: make the buttons, and with
 * them their key links, before showDialog. The key listener is attached in makeDialog only when
 * the map exists by then, and only buttons already in the list are added to the table.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Common.UI;
import com.evnelin.library.UI.Skins.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogBuilder {
    public List<Button> buttons;
    public String title;
    /**
     * Stays null until the first key is linked. A later link for the same key replaces the earlier
     * one, so the button added last wins.
     */
    public Map<Integer, Button> keyMap;

    public DialogBuilder(String dlgTitle) {
        this.title = dlgTitle;
        this.buttons = new ArrayList<>();
    }

    /**
     * Gives every button the largest width and the largest height among them.
     */
    protected void setButtonWidth() {
        float btnWidth = 0;
        float btnHeight = 0;
        for(Button button : buttons) {
            btnWidth = Math.max(btnWidth, button.getWidth());
            btnHeight = Math.max(btnHeight, button.getHeight());
        }
        for(Button button : buttons) {
            button.setSize(btnWidth, btnHeight);
        }
    }

    protected float getButtonWidth() {
        float btnWidth = 0;
        for(Button button : buttons) {
            btnWidth = Math.max(btnWidth, button.getWidth());
        }
        return btnWidth;
    }

    public Dialog showDialog(Stage stage) {
        Dialog dlg = makeDialog();

        float dialogPadding = UI.uiWidth * 0.05f;
        dlg.getContentTable().pad(dialogPadding);
        dlg.getButtonTable().pad(dialogPadding * 0.5f);

        for(Button button : buttons) {
            // Each cell is as wide as the widest button plus the padding. The result object is the
            // button's Message, or the button itself when it has no user object.
            dlg.getButtonTable().add(button).width(getButtonWidth()+dialogPadding).space(dialogPadding * 0.5f);
            dlg.setObject(button, button.getUserObject()!=null ? button.getUserObject() : button);
        }
        dlg.show(stage);
        dlg.setModal(true);
        dlg.setKeepWithinStage(true);
        setButtonWidth();
        return dlg;
    }

    public Dialog makeDialog() {
        Dialog dlg = new Dialog(title, SkinManager.defaultSkin);
        // With no linked keys, no key listener is added.
        if(keyMap!=null) {
            dlg.addListener(UtilsUI.makeKeyListener(keyMap));
        }
        return dlg;
    }

    public DialogBuilder makeButtons(DialogBtnCfg[] buttonSetup) {
        for(DialogBtnCfg button : buttonSetup) {
            makeButton(button);
        }
        return this;
    }

    public DialogBuilder makeButton(DialogBtnCfg button) {
        Button btn = createButton(button);
        buttons.add(btn);
        for(int key : button.keycodes) {
            linkKeyToButton(key, btn);
        }
        return this;
    }

    protected Button createButton(DialogBtnCfg btnCfg) {
        Button btn = new TextButton(btnCfg.text, SkinManager.defaultSkin);
        // The Message set here is what showDialog registers as the button's result.
        btn.setUserObject(btnCfg.msg);
        return btn;
    }

    public DialogBuilder linkKeyToButton(int key, Button btn) {
        if(keyMap == null) {
            keyMap = new HashMap<>();
        }
        keyMap.put(key, btn);
        return this;
    }
}
