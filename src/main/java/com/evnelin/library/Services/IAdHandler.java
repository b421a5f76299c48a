/*
 * Base for ad providers: subclasses implement loading and showing of interstitial, video, rewarded
 * and banner ads, each reporting success as a boolean. The reward, abort and failure Actions are
 * static, so all handlers share them. addTime advances both clocks by the frame delta. In this
 * base class timeForAd always allows an ad, whatever number it gets.
 */
package com.evnelin.library.Services;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class IAdHandler {

	public static Action rewardAction;
	public static Action abortedRewardAction;
	public static Action failedShowAction;
	
	public boolean disableAllAds = false;
	public boolean disableRewardedAds = false;
	
	public float clock = 0;
	public float totalClock = 0;
	public int showCount = 0;
	/**
	 * Static, so it counts across all handler instances, unlike showCount.
	 */
	public static int totalShowCount = 0;
	
	public abstract boolean showVideoAd(boolean whenReady);

	public abstract boolean showOrLoadInterstitial();

	public abstract boolean loadInterstitial();
	
	public abstract boolean showRewardedVideoAd(Action reward, Action abort, Action error);

	public abstract boolean hasLoadedVideo(boolean rewarded);

	public abstract boolean loadVideoAd(boolean rewarded);
	
	public abstract boolean showBannerAds(boolean toStart, boolean show);

	
	public abstract boolean triggerAds(int[] types);
	
	public boolean timeForAd (int nr) {	
		return true;
	}
	
	public void addTime (float dt) {
		clock += dt;
		totalClock += dt;
	}
	
}
