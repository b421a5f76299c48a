/*
 * Draws a loading screen: an optional fading splash image, then a "Loading N%" label that eases
 * toward the asset manager's progress. initiate builds the image and label before render runs each
 * frame. render advances its own clock, draws one of the two, and sets loaded once the manager
 * finishes and the timing conditions hold.
 */
package com.evnelin.library.Common;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Assets;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Utils.Lib;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.MathUtils;

/** This is a preconfigured loadingscreen which you can toy with in the Debug class. **/
public class StandardLoadingScreen extends BaseLoadingScreen {
	public Image whale;
	public Label label;
	/**
	 * Progress reached while the splash shows, subtracted out so the label covers only what
	 * remains.
	 */
	public float postLogoProgress=0;
	public float visualProgress=0;
	public float clock=0;
	public boolean doSplash;
	
	public StandardLoadingScreen(boolean doSplash, boolean resuming) {
		super(resuming);
		this.doSplash=doSplash;
	}
	
	public StandardLoadingScreen() {
		this(Debug.doSplash,false);
	}
	
	/** Is called right before the actual loading starts, i.e. the assets
	  * have been queued and manager.update will return false until all
	  * assets have been loaded. This is a good place to load any assets
	  * required in your loading screen implementation render method. **/
	@Override
	public void initiate() {
		if(doSplash) {
			whale = new Image(Graphics.loading.createSprite("whale"));
			// Width is capped by both screen dimensions, and the height follows the image's aspect
			// ratio.
			float splashWidth = Math.min(UI.uiWidth*0.8f,UI.uiHeight*0.75f);
			whale.setWidth(splashWidth);
			whale.setHeight(whale.getPrefHeight()*splashWidth/whale.getPrefWidth());
			whale.setPosition(0,0,Align.center);
		}
		Label.LabelStyle ls = new Label.LabelStyle();
        if (Fonts.loadingFont != null) ls.font = Fonts.loadingFont;
		label = new Label("Loading 0%",ls);
		Lib.setLabelRowHeight(label,UI.uiHeight/18f);
		label.setAlignment(Align.center,Align.center);
		label.setPosition(0,0,Align.center);
	}
	
	@Override
	public void render(float delta) {
		clock+=delta;
		
		float whaleShowTime=0.75f;
		float whaleWaitTime=2f;
		// Fade in, hold, then fade out: 0.75 + 2 + 0.75 = 3.5 seconds.
		float endWhale=whaleWaitTime+2*whaleShowTime;
		float postWaitTime=0.8f;

		if(clock<endWhale&&doSplash) {
			float alpha=0;
			if(clock<=whaleShowTime) alpha=clock/whaleShowTime;
			else if(clock<=(whaleWaitTime+whaleShowTime)) alpha=1;
			else if(clock<endWhale) alpha=1-(clock-(whaleWaitTime+whaleShowTime))/whaleShowTime;
			whale.draw(UI.batch,alpha);
			postLogoProgress=Assets.manager.getProgress();
			if(postLogoProgress==1) Log.d("Done loading. Time left: "+(endWhale-clock));
		} else if(postLogoProgress<postWaitTime||(!doSplash)) {
			// Rescales so the label starts at 0%: with 0.4 loaded during the splash and 0.7 loaded
			// now, it shows (0.7-0.4)/0.6 = 0.5.
			float gameProgress=(Assets.manager.getProgress()-postLogoProgress)/(1-postLogoProgress);
			if(visualProgress<gameProgress) {
				float diff=gameProgress-visualProgress;
				// Moves a tenth of the gap plus delta each frame, so the label still advances when
				// the gap is tiny.
				visualProgress+=diff*0.1f+delta;
			}
			if(gameProgress==1) visualProgress=1;
			visualProgress = MathUtils.clamp(0, visualProgress, 1);
			String loadingText="Loading "+(int)(100*visualProgress)+"%";
			label.setText(loadingText);
			label.draw(UI.batch,1);
		}

		if(Assets.manager.update()) {
			// With the splash, loaded also waits 0.8 s past the fade-out and needs 80% loaded
			// during the splash or the label at 100%.
			if(clock>(endWhale+postWaitTime)&&doSplash) {
				if(postLogoProgress>=postWaitTime||visualProgress>=1) loaded=true;
			} else if(!doSplash) {
				if(visualProgress>=1) loaded=true;
			}
		}
	}
}
