package com.evnelin.library.Common;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Assets;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.FileIO.FileIO;
import com.evnelin.library.Input.Controls;
import com.evnelin.library.Messages.MessageListener;
import com.evnelin.library.PlatformSpecifics.LaunchConfig;
import com.evnelin.library.Save.Progress;
import com.evnelin.library.Settings.Options;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.library.Utils.Log;

/** This is the main game class, extending com.badlogic.gdx.Game.
 * It is constructed with a LaunchConfig. **/
public abstract class MainGame extends Game implements MessageListener {
    public static MainGame game;
    public static FileIO fileIO;
    public static LaunchConfig config;
    /**
     * Loading screen that is (potentially) shown while main assets are being loaded asynchronously.
     * This is set in setupGameSpecifics.
     **/
    public static BaseLoadingScreen loadingScreen;
    public static Options options;
    public static Sounds sounds;
    public static Assets assets;
    public static Graphics graphics;
    public static Fonts fonts;
    public static SkinManager skinManager;
    public static Progress progress;
    public static Settings settings;
    public static Controls controls;
    /**
     * Time that has passed since the start of the game.
     **/
    public static float clock = 0;
    public static Scene currentScene; //Should keep up with the current Scene at all times.
    /**
     * While true, rendering is paused, e.g. while an ad is shown. Other systems may want to know.
     **/
    public static boolean adPause = false;
    /**
     * The name of your game for display purposes
     */
    public static String gameShortName, gameLongName;
    private Label debugFPSlabel;
    private int debugclock;
    protected int lastrendercalls;

    public MainGame(LaunchConfig conf) {
        System.out.println("Constructing...");
        config = conf;
        fileIO = conf.fileIO;
        DetectOS.setOSName(conf.OS);
        Settings.fullscreenCommand = conf.commandFull;
        // Runs before conf.resolution is copied, and before game is set, so overrides must not
        // rely on either. Overrides must still assign loadingScreen, because render() dereferences
        // it every frame.
        setupGameSpecifics();
        Graphics.resolution = conf.resolution;
        gameShortName = conf.shortName;
        gameLongName = conf.longName;
        game = this;
    }

    protected void setupGameSpecifics() {
        options = new Options();
        settings = new Settings();
        assets = new Assets();
        graphics = new Graphics();
        fonts = new Fonts();
        skinManager = new SkinManager();
        sounds = new Sounds();
        progress = new Progress();
        controls = new Controls();
        // Chosen once here, so changing Cons.doLoadingScreen afterwards has no effect.
        loadingScreen = Cons.doLoadingScreen ? new StandardLoadingScreen() : new BaseLoadingScreen();
    }

    /**
     * Is called once the assets have finished loading, before the first screen is set.
     **/
    public abstract void gameLoadComplete();

    /**
     * Is called every frame before gameRender. Put anything running on every tick here, but stuff that happens on events should be put in Scene.
     **/
    public abstract void gameUpdate(float delta);

    /**
     * Is called every frame after gameUpdate, before the global stage is drawn.
     **/
    public abstract void gameRender(Batch spriteBatch, float delta);

    /**
     * Sets the first screen when the game starts (setScreen(new MyScreen())).
     **/
    public abstract void setFirstScreen();

    @Override
    public void create() {
        Log.d("Creating...");
        initiate();
        // BACK is caught so Android does not close the app; Scene routes it to confirmSceneBack.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        // Ensures at least one frame when continuous rendering is off.
        Gdx.graphics.requestRendering();
    }

    /**
     * Initializes the game instance, sets up the UI globals. Is called as
     * soon as the OpenGL context and input is ready.
     **/
    public void initiate() {
        clock = 0;
        // DETECT is replaced by a concrete resolution before any UI sizes are derived from it.
        if (Graphics.resolution == Resolution.DETECT) Graphics.resolution = Resolution.detect();
        UI.setupSizes();
        uiSystem.setup();
        settings.initiate();
        progress.initiate();
        controls.setup();
        assets.setup();
        // Comes after assets.setup(), because the loading screen expects the assets to be queued
        // already.
        loadingScreen.initiate();
    }

    @Override
    public void render() {
        // Syncs the backend with Cons.continousRender on every frame, so the flag can be changed
        // at runtime.
        if (Gdx.graphics.isContinuousRendering() != Cons.continousRender) Gdx.graphics.setContinuousRendering(Cons.continousRender);
        float delta = Gdx.graphics.getDeltaTime();
        updateTime(delta);
        Color col = config.backgroundColor;
        Gdx.gl.glClearColor(col.r, col.g, col.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // While adPause is set only the clear runs, though the clock keeps advancing.
        if (!adPause) {
            if (UI.useNonStageBatch) {
                UI.mainCamera.update();
                UI.batch.setProjectionMatrix(UI.mainCamera.combined);
                UI.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                UI.batch.begin();
            }
            if (!loadingScreen.loaded) {
                Gdx.graphics.requestRendering();
                loadingScreen.render(delta);
                // loadComplete runs once, on the frame loading finishes; it is skipped when the
                // loading screen is resuming.
                if (loadingScreen.loaded && !loadingScreen.resuming) loadComplete();
            } else {
                // Capped at 0.05 s, so a long stall advances game logic by at most one 20 fps
                // frame.
                delta = Math.min(0.05f, delta);
                gameUpdate(delta); //You can also use "clock" anywhere in your game
                uiSystem.globalStage.act(delta);
                gameRender(UI.batch, delta); //This has to come before stage.draw()
                if (uiSystem.globalStage.getActors().size > 0) {
                    // Sprites queued by gameRender are flushed so they are drawn below the stage.
                    if (UI.useNonStageBatch) UI.batch.flush();
                    uiSystem.globalStage.draw();
                }
            }
            if (UI.useNonStageBatch) UI.batch.end();
            if (Debug.showFPS) debugFPS();
        }
    }

    private void debugFPS() {
        // The batch is begun and ended here only if it was not already open.
        boolean batchDrawing = UI.batch.isDrawing();
        if (debugFPSlabel == null) {
            debugFPSlabel = new Label(" 0 fps", new Skin(Gdx.files.internal("skins/uiskin.json")));
            BitmapFont font = debugFPSlabel.getStyle().font;
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            font.setUseIntegerPositions(false);
            debugFPSlabel.setFontScale(1f / UI.pixelScale);
            debugFPSlabel.pack();
        }
        // The text is refreshed about once per clock second; debugclock counts the whole seconds
        // already shown.
        if ((int) clock > debugclock) {
            debugclock++;
            debugFPSlabel.setText(" " + Gdx.graphics.getFramesPerSecond() + " fps");
        }

        if (!batchDrawing) UI.batch.begin();
        UI.batch.setColor(Color.WHITE);
        Graphics.blackSprite.draw(UI.batch, UI.uiLeft, UI.uiBottom, (4f + 49f + 1f) / UI.pixelScale, (19f + 4f + 1f) / UI.pixelScale);
        debugFPSlabel.draw(UI.batch, 1f);

        if (!batchDrawing) UI.batch.end();
    }

    protected static void updateTime(float frameTime) {
        clock += frameTime;
    }

    /**
     * Order matters: assets finish first, then skins and font families are built from them, and
     * only then do game setup and the first screen run.
     */
    public void loadComplete() {
        assets.onLoadComplete();
        skinManager.makeSkins();
        fonts.setupFontFamilies();
        gameLoadComplete();
        setFirstScreen();
    }

    /**
     * Properly resize the screen.
     **/
    @Override
    public void resize(int width, int height) {
        if (width == UI.scrWidth && height == UI.scrHeight) {
            Log.d("Setting up window at size " + width + " x " + height);
        } else {
            Log.d("Window resized from " + UI.scrWidth + " x " + UI.scrHeight + " to " + width + " x " + height);
        }
        UI.update();
        uiSystem.resize(width, height);
        super.resize(width, height);
    }

    @Override
    public void pause() {
        if (currentScene != null) currentScene.pause();
    }

    @Override
    public void resume() {
        // update() returning false after loading had finished means assets are being reloaded. A
        // resuming screen shows that reload without rerunning loadComplete.
        if (!Assets.manager.update() && loadingScreen.loaded) {
            loadingScreen = new BaseLoadingScreen(true);
            loadingScreen.initiate();
            Log.d("RELOADING ASSETS");
        }
    }

    /**
     * This should be used instead of game.setScreen everywhere. It calls
     * setScreen and also declares the new screen as the current scene.
     **/
    public static void setScene(Scene s) {
        // Set before setScreen, so the new scene is already current during its show() and receives
        // pause().
        currentScene = s;
        game.setScreen(s);
    }

    public void showToast(String toastMessage) {
        bwDialog.DialogConfig cfg = new bwDialog.DialogConfig();
        cfg.toast = true;
        cfg.message = toastMessage;
        cfg.fadeInTime = 0.3f;
        cfg.fadeOutTime = 0.3f;
        cfg.modal = false;
        bwDialog t = new bwDialog(cfg);
        t.show(uiSystem.globalStage);
        t.setPosition(UI.stageCenterX, Resolution.scale(100), Align.center);
    }
}
