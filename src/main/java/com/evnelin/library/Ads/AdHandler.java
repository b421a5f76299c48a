/*
 * Routes ad requests from the game to an AdService, and decides for each trigger whether a house
 * ad from HomeAds or a service ad is shown. triggerAd first offers the trigger values to HomeAds.
 * The AdSettings policy is asked only when HomeAds reports no result or fails to show, and only
 * while ads are enabled. A float ad clock is kept here and reset to zero after any ad shows, and
 * the settings policy can read it through the handler passed to it. Lifecycle calls are forwarded
 * unchanged to the service.
 */
package com.evnelin.library.Ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Utils.Log;

public class AdHandler {

    private AdSettings settings;
    private AdService adService;
    private boolean adsEnabled = true;

    private HomeAds homeAds;

    public AdHandler(AdSettings settings, AdService adService, HomeAds homeAds) {
        this.settings = settings;
        this.adService = adService;
        this.homeAds = homeAds;
    }

    public void initiate() {
        adService.initiate(settings.loadAdAtStart, settings.loadRewardedAtStart);
    }

    public AdSettings getSettings() { return settings; }

    public void setAdsEnabled(boolean status) { adsEnabled = status; }

    public boolean getAdsEnabled() { return adsEnabled; }

    /**
     * Reset to 0 by triggerAd whenever an ad is shown, and otherwise changed only through
     * setAdclock or addToAdclock, so the caller decides its unit.
     */
    private float adClock;

    public float getAdclock() { return adClock; }

    public void setAdclock(float f) { adClock = f; }

    public void addToAdclock(float f) { adClock += f; }

    public void showRewardedAd(Action onComplete, Action onAborted, Action onFailedToLoad) {
        adService.showRewardedAd(onComplete, onAborted, onFailedToLoad);
    }

    public boolean isAdLoaded() { return adService.hasAdLoaded(); }

    public boolean isRewardedAdLoaded() { return adService.hasRewardedAdLoaded(); }

    public void triggerAd(int[] values) {
        Log.d("AD: Ads triggered, adclock: " + adClock);

        if(homeAds != null) {
            int homeAdResult = homeAds.triggerAds(values);

            // A house ad that shows resets the clock and returns, so no service ad is tried for
            // the same trigger.
            if (homeAdResult != HomeAds.NOTHING) {
                if (homeAds.showAd(this, homeAdResult, values)) {
                    setAdclock(0);
                    return;
                }
            }
        }

        if (adsEnabled) {
            if (settings.showAdNow(this, values)) {
                if (adService.showAd())
                    setAdclock(0);
                else
                    Log.d("AD: Could not show ad.");
            }
        }
    }

    public void onStart() { adService.onStart(); }

    public void onResume() { adService.onResume(); }

    public void onStop() { adService.onStop(); }

    public void onPause() { adService.onPause(); }

    public boolean onBackPressed() { return adService.onBackPressed(); }

    public void onDestroy() { adService.onDestroy(); }

    public void showOfferwall()
    {
        adService.showOfferwall();
    }
}
