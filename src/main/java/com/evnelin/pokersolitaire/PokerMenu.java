/*
 * Builds the title screen for a set of poker solitaire modes. setupLayout places a ring of round
 * icon buttons (achievements, leaderboard, stats, rate or remove-ads), the title image and a
 * column of three mode buttons on the stage, and which rings appear and where depends on
 * ThisGame.useGoogleServices and on whether ads are still enabled. show adds a one-time welcome
 * dialog offering a game-services sign-in. showRateDialog is static, builds its own dimmed
 * backdrop and dialog on uiSystem.globalStage, and can be opened from any screen.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Menus.Menu;
import com.evnelin.library.Messages.Message;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Extensions.bwImageButton;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.pokersolitaire.common.Drawables;
import com.evnelin.pokersolitaire.common.GameFonts;
import com.evnelin.pokersolitaire.common.ThisGame;

public class PokerMenu extends Menu {


    @Override
    public void setupLayout() {
//Set up background
        table.setBackground(Drawables.background);


        // One style object is shared by every ring button, so changing its drawables changes all
        // of them at once.
        ImageButton.ImageButtonStyle ringStyle = new ImageButton.ImageButtonStyle();
        ringStyle.up = Drawables.pokerRingLight;
        ringStyle.down = Drawables.pokerRingDark;

        // Ring size and gaps scale with the UI width; at a width of 1080, ringW is 205.2 and
        // spacing is 17.28.
        float ringW = UI.uiWidth * 0.19f;
        float spacing = UI.uiWidth * 0.016f;
        float ringY = 220;

        bwImageButton ACHIEVEMENTS = new bwImageButton(Drawables.icon_achievement, ringStyle);
        ACHIEVEMENTS.setSize(ringW, ringW);
        // Anchored by its right edge, so the outer-left ring ends ringW + 2*spacing left of center
        // and sits beside LEADERBOARD; with width 1080 that is 239.76 left of center.
        ACHIEVEMENTS.setPosition(UI.stageCenterX - ringW - (2*spacing), ringY, Align.right);
        ACHIEVEMENTS.setInternalPadding(Resolution.scale(20));
        ACHIEVEMENTS.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ThisGame.config.gameServices.getAchievementsGPGS();
            }
        });

        bwImageButton LEADERBOARD = new bwImageButton(Drawables.icon_leaderboard, ringStyle);
        LEADERBOARD.setSize(ringW, ringW);
        // The two inner rings sit 60 lower than the outer ones and leave a 2*spacing gap across
        // the center line, giving an arc of four rings.
        LEADERBOARD.setPosition(UI.stageCenterX - (spacing), ringY-60, Align.right);
        LEADERBOARD.setInternalPadding(Resolution.scale(20));
        LEADERBOARD.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ThisGame.config.gameServices.getLeaderboardGPGS(null);
            }
        });

        bwImageButton STATS = new bwImageButton(Drawables.icon_stats, ringStyle);
        STATS.setSize(ringW, ringW);
        STATS.setPosition(UI.stageCenterX + (spacing), ringY-60, Align.left);
        STATS.setInternalPadding(Resolution.scale(20));
        STATS.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PokerStatsWindow statsWindow = new PokerStatsWindow();
                statsWindow.setupLayout(UI.uiWidth * 0.8f, 100);
                statsWindow.show(stage);
            }
        });



        boolean noAds = !ThisGame.config.adHandler.getAdsEnabled();
        boolean extraButton = true;





        // extraButton decides where the remove-ads button goes: true puts RATE in the outer-right
        // ring slot and the ad button in the top-right corner further down; false with ads on and
        // game services present puts the ad button in this ring slot instead.
        if (!noAds && ThisGame.useGoogleServices && !extraButton) {
            bwImageButton NOADS = new bwImageButton(Drawables.icon_ads, ringStyle);
            NOADS.setSize(ringW, ringW);
            NOADS.setPosition(UI.stageCenterX + ringW + (2*spacing), ringY, Align.left);
            NOADS.setInternalPadding(Resolution.scale(20));
            NOADS.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ThisGame.config.payHandler.requestPurchase(GameServiceItems.P_NO_ADS);
                }
            });
            // Without game services the right-hand ring is created but never added to the stage.
            if (ThisGame.useGoogleServices) stage.addActor(NOADS);
        } else {
            bwImageButton RATE = new bwImageButton(Drawables.icon_rate, ringStyle);
            RATE.setSize(ringW, ringW);
            RATE.setPosition(UI.stageCenterX + ringW + (2*spacing), ringY, Align.left);
            RATE.setInternalPadding(Resolution.scale(20));
            RATE.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showRateDialog();
                }
            });
            if (ThisGame.useGoogleServices) stage.addActor(RATE);
        }


        if (ThisGame.useGoogleServices) {
            stage.addActor(ACHIEVEMENTS);
            stage.addActor(LEADERBOARD);
            stage.addActor(STATS);
        } else {
            // Only STATS is shown without game services, so it is recentred horizontally while
            // keeping its vertical center.
            STATS.setPosition(UI.stageCenterX, STATS.getY(Align.center), Align.center);
            stage.addActor(STATS);
        }

        Image TITLE = new Image(Drawables.pokerTitle);
        // Height 0 plus Scaling.fill lets the image scale to the given width rather than to a
        // fixed box.
        TITLE.setSize(UI.uiWidth * 0.96f, 0);
        TITLE.setScaling(Scaling.fill);

        TITLE.setPosition(UI.stageCenterX, UI.uiHeight * 0.82f, Align.center);




        stage.addActor(TITLE);

        Table buttonTable = new Table();
        float btnSpacing = 20;

        TextButton button = new TextButton("Poker Grid", SkinManager.defaultSkin);
        // The skin's style is copied before the drawables are replaced so the default TextButton
        // style in SkinManager.defaultSkin stays unchanged; the other two mode buttons reuse this
        // copy.
        button.setStyle(new TextButton.TextButtonStyle(button.getStyle()));
        button.getStyle().up = Drawables.pokerButtonL_up;
        button.getStyle().down = Drawables.pokerButtonL_down;
        button.getStyle().checked = null;
        button.getLabelCell().pad(Resolution.scale(5)).padTop(0);

        setupButton(button, new PokerGridModeMenu());

        float buttonWidth = UI.uiWidth * 0.85f;
        // Height keeps the button's preferred aspect ratio at 85% of UI width; a 300x100 preferred
        // size at width 918 gives a height of 306.
        button.setSize(buttonWidth, button.getPrefHeight() * buttonWidth / button.getPrefWidth());

        buttonTable.add(button).space(btnSpacing).row();
          Fonts.scaleLabel(button, GameFonts.white, 2f);

        TextButton POKERSHUFFLE = new TextButton("Poker Shuffle", button.getStyle());
        POKERSHUFFLE.getLabelCell().pad(Resolution.scale(5)).padTop(0);
        setupButton(POKERSHUFFLE,new PokerShuffle());
        POKERSHUFFLE.setSize(buttonWidth, POKERSHUFFLE.getPrefHeight() * buttonWidth / POKERSHUFFLE.getPrefWidth());

        buttonTable.add(POKERSHUFFLE).space(btnSpacing).row();
        Fonts.scaleLabel(POKERSHUFFLE, GameFonts.white, 2f);

        TextButton ROWBYROW = new TextButton("Row-by-Row", button.getStyle());
        ROWBYROW.getLabelCell().pad(Resolution.scale(5)).padTop(0);
        // The argument 5 is passed straight to the PokerRows constructor for this mode.
        setupButton(ROWBYROW,new PokerRows(5));
        ROWBYROW.setSize(buttonWidth, ROWBYROW.getPrefHeight() * buttonWidth / ROWBYROW.getPrefWidth());

        buttonTable.add(ROWBYROW).space(btnSpacing).row();
        Fonts.scaleLabel(ROWBYROW, GameFonts.white, 2f);

        // The corner version is 70% of a ring, with its internal padding scaled by the same
        // factor, and is pinned 10 units in from the top-right corner.
        if (!noAds && extraButton) {
            bwImageButton NOADS = new bwImageButton(Drawables.icon_ads, ringStyle);
            NOADS.setSize(ringW * 0.7f, ringW * 0.7f);
            NOADS.setPosition(UI.stageRight-10, UI.stageTop - 10, Align.topRight);
            NOADS.setInternalPadding(Resolution.scale(20) * 0.7f);
            NOADS.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ThisGame.config.payHandler.requestPurchase(GameServiceItems.P_NO_ADS);
                }
            });
            if (ThisGame.useGoogleServices) stage.addActor(NOADS);
        }


        // With game services the ring arc takes extra room at the bottom, so the mode buttons sit
        // 30 below center; without it they drop to 90 below.
        if (ThisGame.useGoogleServices) {
            buttonTable.setPosition(UI.stageCenterX, UI.stageCenterY - 30, Align.center);
        } else {
            buttonTable.setPosition(UI.stageCenterX, UI.stageCenterY - 90, Align.center);
        }

        stage.addActor(buttonTable);





    }

    @Override
    public void sceneBack() {
        Gdx.app.exit();
    }

    @Override
    public void show() {
        super.show();


        // The absence of the firstRunTime key in the save file marks a first launch.
        boolean runOnce = !MainGame.progress.getSaveFile().contains("firstRunTime");
        if (runOnce) {
            // The markers are written only inside this branch, so the prompt appears once per save
            // file; when the player is already signed in, nothing is stored and the check runs
            // again on the next show.
            if (ThisGame.useGoogleServices && !MainGame.config.gameServices.getSignedInGPGS()) {
                MainGame.progress.getSaveFile().put("runs", 1);
                MainGame.progress.getSaveFile().put("firstRunTime", TimeUtils.millis());
                // Flushed before the dialog opens, so the prompt is not repeated even if the app
                // closes while it is showing.
                MainGame.progress.flushCurrent();

                bwDialog.DialogConfig config = new bwDialog.DialogConfig();
                config.buttonConfig = DialogBtnCfg.NO_YES_SETUP;
                config.title = "Welcome!";
                config.message = "To compete with others on global leaderboards and track your achievements, we suggest you connect  with your Google Play account.\n\nDo you want to connect?";
                Dialog dialog = new bwDialog(config) {
                    @Override
                    protected void result(Object object) {
                        // Only a YES result starts sign-in; any other result simply closes the
                        // dialog.
                        if (object == Message.YES) {
                            MainGame.config.gameServices.loginGPGS(null);
                        }
                    }
                };
                dialog.show(uiSystem.globalStage);
            }
        }
    }





    /**
     * Opens a modal rating prompt over a dimmed backdrop on the global stage, with Enter or Y for
     * rate and Escape, N or Back for decline.
     */
    public static void showRateDialog() {
        bwDialog.DialogConfig cfg = new bwDialog.DialogConfig();
        cfg.paddingH = 30;
        cfg.paddingV = 20;
        cfg.title = "Enjoying this game?";
        // The message is left empty because the wrapped explanatory label is added to the content
        // table after the dialog is shown.
        cfg.message = "";
        cfg.fontSize = 1.3f;
        cfg.modal = true;
        cfg.align = Align.center;
        cfg.escapeCloses = true;
        cfg.shrinkPressedButtons = false;
        cfg.fontFamily = GameFonts.white;

        DialogBtnCfg RATE = new DialogBtnCfg("  Rate now!  ", Message.YES,  Input.Keys.ENTER,  Input.Keys.Y);
        DialogBtnCfg NO = new DialogBtnCfg("  No thanks  ", Message.NO,  Input.Keys.ESCAPE,  Input.Keys.N,  Input.Keys.BACK);

        cfg.buttonConfig = new DialogBtnCfg[]{NO,RATE};

        cfg.width = UI.uiWidth * 0.8f;
        cfg.height = 0;
        cfg.wrapMessage = true;


        // A full-screen copy of the background acts as the dim layer, because the dialog's own
        // stageBackground is cleared further down.
        final Image fade = new Image(Drawables.background);

        // When ThisGame.ignoreAdPauseForBackground is set, the backdrop shows immediately at full
        // opacity instead of fading from 0 to 75% over 0.1 seconds.
        if (!ThisGame.ignoreAdPauseForBackground) {
            fade.setColor(0,0,0,0);
            fade.addAction(Actions.sequence(
                    Actions.alpha(0),
                    Actions.alpha(0.75f, 0.1f, Interpolation.fade)
            ));
        }

        fade.setBounds(0,0,UI.uiWidth,UI.uiHeight);
        uiSystem.globalStage.addActor(fade);

        final bwDialog dialog = new bwDialog(cfg){
            @Override
            public void setupLayout(DialogConfig config) {
                // Added before super.setupLayout so the stars image ends up above whatever the
                // base dialog puts in the content table.
                Image STARS = new Image(SkinManager.defaultSkin.getDrawable("rateus"));
                getContentTable().add(STARS).growX().height(170).padTop(30).row();
                STARS.setScaling(Scaling.fit);

                super.setupLayout(config);

                // Runs after the base layout so the bottom padding also reaches the cells that
                // super added.
                for (Cell cell: getContentTable().getCells()) {
                    cell.padBottom(10);
                }
            }

            @Override
            public void hide() {
                // The backdrop fades out over 0.3 seconds and then removes itself, so each call
                // leaves no leftover actor on the global stage.
                super.hide();
                fade.addAction(Actions.sequence(
                        Actions.fadeOut(0.3f, Interpolation.fade),
                        Actions.removeActor()
                ));

            }


            @Override
            public void result(Object msg) {
                // adPause is cleared for every answer, before the base result handling runs.
                MainGame.adPause = false;
                super.result(msg);
                if (msg == Message.YES) {
                    // The rating request is recorded and flushed before the store page opens.
                    MainGame.progress.storeEvent("askForRate");
                    MainGame.progress.flushCurrent();
                    Gdx.net.openURI("market://details?id=com.example.pokersolitaire");
                }
            }
        };
        // The window style is copied so that clearing stageBackground affects only this dialog and
        // not the shared skin style.
        dialog.setStyle(new Window.WindowStyle(dialog.getStyle()));
        dialog.getStyle().stageBackground = null;

        // Shown before the label and sizing are applied; the packs and positioning below then
        // resize and place it.
        dialog.show(uiSystem.globalStage);


        dialog.setOrigin(Align.center);

        //Text
        Label label = new Label("If you like my game, please take a minute to rate it. It really helps me out, and I need your support to keep making games!",SkinManager.defaultSkin);
        label.setAlignment(Align.center);
        Fonts.scaleLabel(label,GameFonts.white, 1);
        label.setWrap(true);
        dialog.getContentTable().add(label).width(cfg.width*0.8f).expandY().padTop(40).padBottom(20);
        label.pack();

        for (Cell<?> cell : dialog.getButtonTable().getCells()) {
            // Each button is cfg.width/2.5 wide with a 0.36 height ratio; at a dialog width of 864
            // that is 345.6 by about 124.4.
            cell.width(cfg.width / 2.5f);
            cell.height(0.36f * cfg.width / 2.5f);
            cell.space(10);
        }
        dialog.getContentTable().pack();

        // Packing after the label and buttons are sized lets the dialog take their heights; the
        // width is then forced back to cfg.width and the dialog recentred 20 above center.
        dialog.pack();
        dialog.getCell(dialog.getContentTable()).padTop(60).padBottom(30);
        dialog.setWidth(cfg.width);
        dialog.setOrigin(Align.center);
        dialog.setPosition(UI.stageCenterX, UI.stageCenterY + 20, Align.center);
    }




}
