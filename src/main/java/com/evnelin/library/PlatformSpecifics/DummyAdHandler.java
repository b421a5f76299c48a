/*
 * Gives an ad handler that shows no ads, for platforms without an ad service: its service reports
 * nothing loaded and nothing shown, and its home ads trigger nothing.
 */
package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Ads.AdService;
import com.evnelin.library.Ads.AdSettings;
import com.evnelin.library.Ads.HomeAds;
import com.evnelin.library.UI.uiSystem;

public class DummyAdHandler extends AdHandler{

    public DummyAdHandler(){
        this(new DummyHomeAds());
    }

    public DummyAdHandler(HomeAds homeAds){
        // Both AdSettings flags are passed as false and paired with the no-op service.
        super(new AdSettings(false, false), new DummyAdService(), homeAds);
    }

    public static class DummyAdService implements AdService{

        @Override
        public void initiate(boolean useInterstitial, boolean useRewarded) {

        }

        @Override
        public boolean showAd() {
            // Reports that no ad was shown.
            return false;
        }

        @Override
        public void showRewardedAd(Action onCompleted, Action onAborted, Action onFailedToLoad) {
            // A rewarded ad always fails: the failure action goes on the global stage, which runs
            // it when that stage next acts, and onCompleted and onAborted are never run.
            uiSystem.globalStage.addAction(onFailedToLoad);
        }

        @Override
        public boolean hasAdLoaded() {
            // Nothing ever loads, since loadAd and loadRewardedAd are empty.
            return false;
        }

        @Override
        public boolean hasRewardedAdLoaded() {
            return false;
        }

        @Override
        public void loadAd() {

        }

        @Override
        public void loadRewardedAd() {

        }

        @Override
        public void showOfferwall() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        @Override
        public void onDestroy() {

        }
    }

    public static class DummyHomeAds extends HomeAds{

        @Override
        public int triggerAds(int[] triggerPoints) {
            // NOTHING is the base class constant; no trigger point ever fires.
            return NOTHING;
        }

        @Override
        public boolean showAd(AdHandler ads, int adType, int[] triggerPoints) {
            return false;
        }
    }
}
