/*
 * Builds the shared frame for poker solitaire game scenes: a top menu bar with help and back
 * buttons and a title that can also show the best result. Leaving a scene goes through an ad
 * trigger and then back to the poker menu. Finished games are recorded in saved statistics, a
 * leaderboard score and achievements. Subclasses supply the title, the help text and the best
 * result. setupTopBarLayout must run before anything reads gameAreaH or menuBarH, and
 * makeTitleLabel uses both, so it is called at the end of that method.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Menus.Menu;
import com.evnelin.library.Services.IAdHandler;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Extensions.bwImageButton;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.pokersolitaire.common.Drawables;
import com.evnelin.pokersolitaire.common.GameFonts;
import com.evnelin.pokersolitaire.common.ThisGame;

public abstract class PokerBaseScene extends Menu {

    //UI Heights
    public float gameAreaH;
    public float menuBarH;

    /**
     * Static, so it is shared by every scene instance: the back button sets it to true, and it
     * stays true in later scenes until a setupTopBarLayout call resets it to false.
     */
    public static boolean justAborted;

    public static final Color selectColor = new Color(0.5f, 0.7f, 1f, 1f);

    /**
     * Read by sceneBack: when true, a one-element int array is passed to triggerAd instead of
     * null.
     */
    public boolean newRecord;

    public CardUI selected;

    public void setupTopBarLayout() {
        // The bar takes a fixed scaled height and the game area gets the rest, e.g. a bar of 130
        // on a 1920-high UI leaves gameAreaH at 1790.
        menuBarH = Resolution.scale(130);

        gameAreaH = UI.uiHeight - menuBarH;

        Image menuBar = new Image(Drawables.pokerFrame);
        // uiHeight minus gameAreaH equals menuBarH, so the frame is 10% wider and taller than the
        // bar. The left shift of 5% of the width makes it overhang both sides equally.
        menuBar.setSize(UI.uiWidth*1.1f, (UI.uiHeight-gameAreaH)*1.1f);
        menuBar.setPosition(-UI.uiWidth*0.05f, gameAreaH, Align.bottomLeft);
        stage.addActor(menuBar);

        ImageButton.ImageButtonStyle bStyle = new ImageButton.ImageButtonStyle();
        bStyle.up = Drawables.pokerRingLight;
        bStyle.down = Drawables.pokerRingDark;

        float spacing = Resolution.scale(5);
        bwImageButton helpBtn = new bwImageButton(Drawables.icon_help, bStyle);
        helpBtn.setInternalPadding(menuBarH * 0.1f);
        helpBtn.setSize(menuBarH * .8f, menuBarH * .8f);
        // Right-aligned 2*spacing from the screen edge and centred on the bar's middle plus a
        // small scaled offset. The back button mirrors this on the left, and the title uses the
        // same vertical position.
        helpBtn.setPosition(UI.uiWidth - 2 * spacing, gameAreaH + menuBarH / 2 + Resolution.scale(4), Align.right | Align.center);
        stage.addActor(helpBtn);
        helpBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                bwDialog.DialogConfig cfg = new bwDialog.DialogConfig();
                cfg.fontFamily = GameFonts.white;
                cfg.btnFontFamily = GameFonts.white;
                cfg.fontSize = 1.2f;
                cfg.escapeCloses = true;
                cfg.title = "Instructions";
                cfg.message = getHelpMessage();

                final bwDialog dialog = new bwDialog(cfg);
                Table resultTable = new Table();
                // Each hand type except NOTHING gets one table row with two cells: its name, and
                // the points found by indexing Scoring.british with the type's rank.
                for (PokerHandType type : PokerHandType.values()) {
                    if (type == PokerHandType.NOTHING) continue;

                    Container<Label> typeCell = new Container<Label>();
                    typeCell.background(Drawables.cellA);
                    Label typeLabel = new Label(type.getName(), SkinManager.defaultSkin);
                    typeLabel.setHeight(typeLabel.getHeight() * 0.5f);
                    Fonts.scaleLabel(typeLabel, GameFonts.white, cfg.fontSize);
                    typeLabel.setAlignment(Align.left, Align.left);
                    typeCell.setActor(typeLabel);
                    typeCell.align(Align.left);

                    typeCell.padLeft(Resolution.scale(10));
                    resultTable.add(typeCell).growX();

                    Container<Label> rankCell = new Container<Label>();
                    rankCell.background(Drawables.cellB);
                    Label rankLabel = new Label(""+ Scoring.british[type.getRank()], SkinManager.defaultSkin);
                    Fonts.scaleLabel(rankLabel, GameFonts.white, cfg.fontSize);
                    rankLabel.setAlignment(Align.center);
                    rankCell.setActor(rankLabel);
                    resultTable.add(rankCell).growX().row();
                }

                // The help message from the subclass sits above this points table in the dialog,
                // which is shown on the global stage rather than on this scene's stage.
                dialog.getContentTable().add(resultTable).growX().pad(Resolution.scale(30));
                dialog.show(uiSystem.globalStage);
            }
        });

        bwImageButton backBtn = new bwImageButton(Drawables.icon_back, bStyle);
        backBtn.setInternalPadding(menuBarH * 0.1f);
        backBtn.setSize(menuBarH * .8f, menuBarH * .8f);
        backBtn.setPosition(2 * spacing, gameAreaH + menuBarH / 2 + Resolution.scale(4), Align.left | Align.center);
        stage.addActor(backBtn);
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Set before sceneBack so that the next scene can read that the game was left
                // through the back button.
                justAborted = true;
                sceneBack();
            }
        });

        justAborted = false;
        makeTitleLabel();
    }

    public abstract String getTitle();
    public abstract String getHelpMessage();

    @Override
    public void sceneBack() {
        // Adds 20 to the ad clock before trying to show an ad. If triggerAd throws, the exception
        // clears ThisGame.adPause and is logged, and the switch to PokerMenu still happens.
        MainGame.config.adHandler.addToAdclock(20);
        try {
            int[] id = null;
            if (newRecord) id = new int[1];
            Log.d("NEW RECORD: "+newRecord);
            ThisGame.config.adHandler.triggerAd(id);
        }
        catch (Exception e) {
            ThisGame.adPause = false;
            Log.d("Error showing ad! ("+(e.getMessage()!=null ? e.getMessage() : "No message")+")");
            e.printStackTrace();
        }
        MainGame.setScene(new PokerMenu());
    }

    public void onGameFinished() {
        // Takes 20 off the ad clock. If no ad has been shown yet (totalShowCount is 0), it adds
        // 200 more, for a net change of +180.
        MainGame.config.adHandler.addToAdclock(-20);
        if (IAdHandler.totalShowCount==0) {
            MainGame.config.adHandler.addToAdclock(200);
        }
    }
    
    public void makeTitleLabel() {
        int best = getBestResult();
        // A negative best means there is no result yet, so only the title is shown, centred in the
        // bar. Otherwise the title is bottom-aligned at the bar's middle and the best-result label
        // is top-aligned at 3/7 of the bar height, so the two stack inside the bar.
        if (best < 0) {
            Label title = new Label(getTitle(), SkinManager.defaultSkin);
            title.setAlignment(Align.center);
            Fonts.scaleLabel(title, GameFonts.white, 2.2f);
            title.setPosition(UI.stageCenterX, gameAreaH + menuBarH / 2 + Resolution.scale(4), Align.center);
            stage.addActor(title);
        }
        else {
            Label title = new Label(getTitle(), SkinManager.defaultSkin);
            title.setAlignment(Align.center);
            Fonts.scaleLabel(title, GameFonts.white, 2.1f);
            title.setPosition(UI.stageCenterX, gameAreaH + menuBarH * 0.5f + Resolution.scale(4), Align.bottom);
            stage.addActor(title);

            Label scoreL = new Label("Best result: "+best, SkinManager.defaultSkin);
            Fonts.scaleLabel(scoreL, GameFonts.white, 1.25f);
            scoreL.setPosition(UI.stageCenterX, gameAreaH + menuBarH * 3.0f / 7.0f, Align.top);
            scoreL.setAlignment(Align.center);
            stage.addActor(scoreL);
        }
    }

    /**
     * Return best result, or a negative value if not achieved any results yet
     */
    public abstract int getBestResult();

    public void addToStatistics(String game, int score) {
        //STATS
        int scoreT = MainGame.progress.getSaveFile().getInteger(game + "_totalPlays", 0);
        MainGame.progress.getSaveFile().put(game + "_totalPlays", scoreT + 1);
        scoreT = MainGame.progress.getSaveFile().getInteger(game + "_totalScore", 0);
        MainGame.progress.getSaveFile().put(game + "_totalScore", scoreT + score);
        MainGame.progress.flushCurrent();

        //LEADERBOARD
        String board = game.equals("rows") ? GameServiceItems.L_ROWS :
                game.equals("swap") ? GameServiceItems.L_SWAP :
                game.equals("grid") ? GameServiceItems.L_GRID :
                game.equals("grid_single") ? GameServiceItems.L_GRID_SINGLE : null;
        // Only the four known game names map to a leaderboard. Any other name passes a null board
        // to submitScoreGPGS unchanged.
        ThisGame.config.gameServices.submitScoreGPGS(board, score);

        //ACHIEVEMENTS
        if (score == 0) ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_0POINTS);
        // A zero score also unlocks the zero-points achievement. Every call increments all three
        // game-count achievements by one.
        ThisGame.config.gameServices.incrementAchievementGPGS(GameServiceItems.A_20GAMES, 1);
        ThisGame.config.gameServices.incrementAchievementGPGS(GameServiceItems.A_100GAMES, 1);
        ThisGame.config.gameServices.incrementAchievementGPGS(GameServiceItems.A_1000GAMES, 1);
    }

    /**
     * Returns the total score, the total plays and the best result, in that order, each defaulting
     * to 0. The best result is read from the key "best_" plus the game name, which this class
     * never writes.
     */
    public static int[] getStats(String game) {
        return new int[] {
                MainGame.progress.getSaveFile().getInteger(game+"_totalScore", 0),
                MainGame.progress.getSaveFile().getInteger(game+"_totalPlays", 0),
                MainGame.progress.getSaveFile().getInteger("best_"+game, 0)
        };
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Adds each frame's delta in seconds to the ad clock, so the clock counts the time spent
        // in the scene.
        ThisGame.config.adHandler.addToAdclock(delta);
    }
}
