/*
 * Holds the two global scene2d stages and shows text dialogs and toasts on the global one. setup
 * must run before resize, setupDialog or showDebugToast, since they all use the stage fields it
 * fills.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evnelin.library.Common.UI;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Skins.SkinManager;

public class uiSystem {
    public static Stage globalStage, screenStage;
    public uiSystem() {}

    public static void setup() {
        globalStage = makeStage();
        screenStage = makePixelPerfectStage();
    }

    /**
     * The global stage shares UI.stageBatch and UI.stageCamera, and its world size is the UI size,
     * uiWidth by uiHeight.
     */
    public static Stage makeStage() {
        Viewport port = new ScreenViewport();
        Stage stage = new Stage(port, UI.stageBatch);
        port.setCamera(UI.stageCamera);
        port.setWorldSize(UI.uiWidth, UI.uiHeight);
        return stage;
    }

    /**
     * Uses the Stage's default viewport and camera, with nothing shared with the global stage.
     */
    public static Stage makePixelPerfectStage() {
        Stage stage = new Stage();
        return stage;
    }

    public static void resize(int width, int height) {
        globalStage.getViewport().setScreenWidth(width);
        globalStage.getViewport().setScreenHeight(height);
        screenStage.getViewport().setScreenWidth(width);
        screenStage.getViewport().setScreenHeight(height);
    }

    public static void setupDialog(xDialog dialog, String text, DialogBtnCfg[] buttons) {
        setupDialog(dialog, text, SkinManager.defaultSkin, buttons);
    } public static void setupDialog(xDialog dialog, String text, Skin skin, DialogBtnCfg[] buttons) {
        // Padding is 5% and label width 80% of the UI width. With uiWidth 1000 that is 50 and 800.
        float dialogPadding = UI.uiWidth * 0.05f;
        float toastWidth = UI.uiWidth*0.8f;

        Label lbl = new Label(text, skin);
        lbl.setWrap(true);
        lbl.setAlignment(Align.left);
        dialog.getContentTable().add(lbl).width(toastWidth);
        dialog.pad(dialogPadding);
        dialog.getButtonTable().padTop(dialogPadding);
        TextButton[] btns = new TextButton[buttons.length];
        for(int i=0; i<buttons.length; i++) {
            btns[i] = buttons[i].makeButton(skin);
        }
        // Reads btns[0], so at least one button config is required.
        float btnWidth = btns[0].getWidth();
        float btnHeight = btns[0].getLabel().getHeight();
        for(TextButton btn : btns) {
            btnWidth = Math.max(btnWidth, btn.getWidth());
            btnHeight = Math.max(btnHeight, btn.getLabel().getHeight());
        }
        // Every button gets the widest button width and the tallest label height, each plus the
        // padding. Buttons 120 and 90 wide with padding 50 both end up 170 wide.
        btnWidth += dialogPadding;
        btnHeight += dialogPadding;
        for(int i=0; i<buttons.length; i++) {
            dialog.addButton(btns[i], buttons[i].msg, buttons[i].keycodes).size(btnWidth, btnHeight);
        }
        dialog.setModal(true);
        dialog.setMovable(true);
        dialog.show(globalStage);
        dialog.setRound(false);
    }
    public static void showDebugToast(String msg) {
        bwDialog.DialogConfig config = new bwDialog.DialogConfig();
        config.toast = true;
        config.skin = SkinManager.defaultSkin;
        config.message = msg;
        config.modal = false;
        bwDialog dialog = new bwDialog(config);

        dialog.show(globalStage);
        // The style is copied before stageBackground is cleared, so the shared skin style keeps
        // its background.
        dialog.setStyle(new Window.WindowStyle(dialog.getStyle()));
        dialog.getStyle().stageBackground = null;
        // The toast's bottom edge sits at 15% of the UI height, centred horizontally.
        dialog.setPosition(UI.stageCenterX, UI.uiHeight * 0.15f, Align.bottom);
    }
}
