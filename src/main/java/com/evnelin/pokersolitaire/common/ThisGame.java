/*
 * Configures the game's managers, counts launches, can prompt for a rating, and covers the screen
 * while an ad is showing. setupGameSpecifics creates each manager and turns off the loading
 * screen. gameLoadComplete runs after loading to update the run counter and build the ad cover.
 * render blocks input while adPause is set, and ignoreAdPauseForBackground makes it call
 * super.render with adPause cleared, while gameRender passes the scene a zero time step.
 */
package com.evnelin.pokersolitaire.common;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.evnelin.library.Assets.Assets;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.Common.BaseLoadingScreen;
import com.evnelin.library.Common.Cons;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Input.Controls;
import com.evnelin.library.Messages.Message;
import com.evnelin.library.PlatformSpecifics.LaunchConfig;
import com.evnelin.library.Save.Progress;
import com.evnelin.library.Settings.Options;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.library.Utils.Log;
import com.evnelin.pokersolitaire.PokerMenu;

public class ThisGame extends MainGame {

	/**
	 * With this false, the rating prompt in gameLoadComplete is skipped.
	 */
	public static boolean useGoogleServices = false;

	public ThisGame(LaunchConfig config) {
		super(config);	
	}

	public void gameUpdate(float dt){

	}

	public void onMessage(Message msg){

	}

	protected void setupGameSpecifics(){

		Cons.doLoadingScreen = false;

		options = new Options();

		settings = new Settings();
		assets = new Assets();
		graphics = new GameGraphics();
		fonts = new GameFonts();
		skinManager = new GameSkins();
		sounds = new Sounds();
		progress = new Progress();
		controls = new Controls();

		loadingScreen = new BaseLoadingScreen();
	}

	public static boolean ignoreAdPauseForBackground = false;

	public void render(){
		// Input is blocked on every frame the ad pause is on, including frames drawn for the
		// background.
		controls.blockInput = adPause;

		// adPause is cleared only around super.render and restored right after, so the pause state
		// is unchanged once the frame ends.
		if (adPause && ignoreAdPauseForBackground){
			adPause = false;
			super.render();
			adPause = true;
		}else{
			// Outside that case the background flag is reset to false.
			ignoreAdPauseForBackground = false;
			super.render();
		}
	}

	public void gameRender(Batch batch, float dt){

		// The pause is cleared once the ad handler reports ads disabled, and nothing here sets it
		// again.
		adPause &= config.adHandler.getAdsEnabled();

		if(ignoreAdPauseForBackground){
			// A zero delta redraws the scene without advancing it.
			currentScene.render(0f);
		}else{
			currentScene.render(dt);
		}

		if (adCover != null){
			// Fade the cover out and hide it once the ad ends, and show it fully opaque while
			// paused.
			if (!adPause && adCover.isVisible()){
				adCover.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.visible(false)));
			}else if (adPause){
				adCover.setVisible(true);
				adCover.addAction(Actions.alpha(1f));
			}
		}
	}

	FrameBuffer fbo;

	protected Group adCover;
	public void gameLoadComplete(){

		// Each launch adds one to the stored runs counter and saves it at once.
		int runs = progress.getSaveFile().getInteger("runs", 0);
		runs += 1;

		progress.getSaveFile().put("runs", runs);
		progress.flushCurrent();

		Log.d("Nr of runs: " + runs);
		if (runs >= 10 && !progress.hasEventHappened("askForRate")){

			// When no first-run time is stored, the default is now, so the elapsed time is about
			// zero and the seven-day check fails.
			long first = progress.getSaveFile().getLong("firstRunTime", TimeUtils.millis());
			long now = TimeUtils.millis();
			long msInDay = 24 * 60 * 60 * 1000;
			long daysInstalled = (now - first) / msInDay;

			Log.d("Days running: " + daysInstalled);
			// Needs more than seven days of 86,400,000 ms each since the first run; the event is
			// stored and flushed before asking, so the hasEventHappened check blocks later
			// prompts.
			if (runs > 7 && (now - first) > (7 * msInDay)){
				if (useGoogleServices){

					progress.storeEvent("askForRate");
					progress.flushCurrent();

					config.gameServices.askToRate();
				}
			}
		}


		//cover for showing an ad

		adCover = new Group();

		Image adCoverBg = new Image(Graphics.blackSprite);
		adCoverBg.setColor(1f, 1f, 1f, 0.9f);
		// The strip is as wide as the UI and one fifth of its height, centered on the stage and
		// 90% opaque.
		adCoverBg.setSize(UI.uiWidth, UI.uiHeight / 5f);
		adCoverBg.setPosition(UI.stageCenterX, UI.stageCenterY, Align.center);

		Label showingAd = new Label("Showing ad...", SkinManager.defaultSkin);
		uiSystem.globalStage.addActor(showingAd);
		Fonts.scaleLabel(showingAd, GameFonts.white, 2f);
		showingAd.setPosition(UI.stageCenterX, UI.stageCenterY, Align.center);
		showingAd.setAlignment(Align.center,Align.center);

		adCover.addActor(adCoverBg);
		// Adding the label to the group moves it off the global stage, because a scene2d actor has
		// only one parent.
		adCover.addActor(showingAd);

		uiSystem.globalStage.addActor(adCover);
		// The cover starts transparent and hidden; gameRender shows it during an ad pause and
		// fades it out afterwards.
		adCover.setColor(1f, 1f, 1f, 0f);
		adCover.setVisible(false);
	}

	public void setFirstScreen(){
		setScene(new PokerMenu());
	}
}
