package com.evnelin.library.Ads;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * An ad network as AdHandler uses it, with the host's lifecycle calls passed on.
 */
public interface AdService {

    void initiate(boolean useInterstitial, boolean useRewarded);

    /** Shows an interstitial; false when none could be shown. */
    boolean showAd();

    /** Exactly one of the actions is posted once the rewarded ad completes, is aborted or fails. */
    void showRewardedAd(Action onCompleted, Action onAborted, Action onFailedToLoad);

    boolean hasAdLoaded();

    boolean hasRewardedAdLoaded();

    void loadAd();

    void loadRewardedAd();

    void showOfferwall();

    void onStart();

    void onResume();

    void onStop();

    void onPause();

    boolean onBackPressed();

    void onDestroy();
}
