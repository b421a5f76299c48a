/*
 * Adapts the IronSource SDK to the game's AdService interface for interstitials, rewarded video
 * and the offerwall. initiate has to run before the show methods: it sets the user id, initialises
 * the SDK with the app key and installs the single interstitial listener. The static
 * MainGame.adPause flag is shared with the game: showAd sets it just before an interstitial opens,
 * and the close and show-failure callbacks clear it. Rewarded results reach game code as the
 * caller's libGDX Actions queued on uiSystem.globalStage. Pause and resume are forwarded to the
 * SDK with the stored activity.
 */
package com.evnelin.androidlibrary.ads;

import android.app.Activity;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Ads.AdService;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.library.Utils.Log;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceHelper implements AdService {

    /**
     * Held for the SDK calls that need the host activity: advertiser id, init, and the pause and
     * resume hooks.
     */
    private Activity activity;
    private String appKey;

    public IronSourceHelper(Activity activity,  String appKey) {
        this.activity = activity;
        this.appKey = appKey;

    }
    @Override
    public void initiate(boolean loadAd, boolean loadRewarded) {
        // The advertising id doubles as the user id, and both calls come before init.
        String id = IronSource.getAdvertiserId(activity);
        IronSource.setUserId(id);
        IronSource.init(activity, appKey);


        // Only a failed show and a close change state here. Both clear adPause and request the
        // next interstitial, so a new load starts after every show attempt ends.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d("IRON SOURCE: Ad ready!");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("IRON SOURCE: Ad load failed! Reason: "+ironSourceError.getErrorMessage());
            }


            @Override
            public void onInterstitialAdOpened() {
                Log.d("IRON SOURCE: Ad opened!");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d("IRON SOURCE: Ad show succeeded!");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d("IRON SOURCE: Ad show failed! Reason: "+ironSourceError.getErrorMessage());
                MainGame.adPause = false;
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d("IRON SOURCE: Ad clicked!");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d("IRON SOURCE: Ad closed!");
                MainGame.adPause = false;
                IronSource.loadInterstitial();
            }

        });

        // With loadAd false, the first interstitial is requested only by loadAd() or by a showAd()
        // call that finds nothing ready.
        if (loadAd) IronSource.loadInterstitial();

        IronSource.setConsent(false);
    }

    @Override
    public boolean showAd() {
        boolean success;
        // The result is the SDK's readiness at call time, not whether the ad was later shown
        // successfully.
        success = IronSource.isInterstitialReady();
        if (success) {
            Log.d("IRON SOURCE: Ad is available. Showing!");
            // Set before showInterstitial so the game is already paused when the ad opens; the
            // listener's close or show-failure callback clears it again.
            MainGame.adPause = true;
            IronSource.showInterstitial();
        } else {
            Log.d("IRON SOURCE: Ad not available. Loading new ad!");
            // A miss returns false but starts a load, so a later call can succeed.
            IronSource.loadInterstitial();
        }
        return success;
    }

    @Override
    public void showRewardedAd(final Action onComplete, final Action onAborted, final Action onFailedToLoad) {
        // Removing the old listener first means only the Actions passed to this call are run; each
        // call builds a new listener around its own three Actions.
        IronSource.removeRewardedVideoListener();
        RewardedVideoListener listener = new RewardedVideoListener() {

            // True while a video is shown and no reward has been given yet
            public boolean running;

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("IRON SOURCE: Rewarded video ad opened.");
                // The running flag tells an abort from a reward. With opened then closed,
                // onAborted is queued. With opened, rewarded, then closed, only onComplete is
                // queued, because the reward clears running before the close.
                running = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("IRON SOURCE: Rewarded video ad closed.");
                MainGame.adPause = false;
                // Actions go to the global stage rather than running inside the SDK callback, so
                // they run when that stage next acts.
                if (running) uiSystem.globalStage.addAction(onAborted);
                running = false;
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d("IRON SOURCE: Rewarded video available: "+available);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d("IRON SOURCE: Rewarded video ad started.");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("IRON SOURCE: Rewarded video ad ended.");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("IRON SOURCE: Rewarded video ad rewarded.");
                uiSystem.globalStage.addAction(onComplete);
                running = false;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("IRON SOURCE: Rewarded video ad failed to show. Reason: "+ironSourceError.getErrorMessage());
                // A failed show never reaches the opened callback, so running stays false and only
                // onFailedToLoad is queued.
                MainGame.adPause = false;
                uiSystem.globalStage.addAction(onFailedToLoad);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d("IRON SOURCE: Rewarded video ad clicked.");
            }
        };
        IronSource.setRewardedVideoListener(listener);

        // No availability check is made here; callers can ask hasRewardedAdLoaded() first.
        IronSource.showRewardedVideo();
    }

    @Override
    public boolean hasAdLoaded() {
        // Same check showAd uses, but without its side effects of showing or loading.
        return IronSource.isInterstitialReady();
    }

    @Override
    public boolean hasRewardedAdLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadAd() {
        IronSource.loadInterstitial();
    }

    @Override
    public void loadRewardedAd() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Resumes IronSource
        IronSource.onResume(activity);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        // Pauses IronSource
        IronSource.onPause(activity);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showOfferwall() {
        // Client-side callbacks are switched on before the listener and show calls, so credits are
        // reported through onOfferwallAdCredited.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // Logged for diagnosis only; the offerwall is shown whether or not this is true.
        Log.d("OFFERWALL AVAILABLE: "+ IronSource.isOfferwallAvailable());

        // As with rewarded video, the previous listener is dropped and a fresh one is installed on
        // each call.
        IronSource.removeOfferwallListener();

        IronSource.setOfferwallListener(new OfferwallListener() {
            /**
             * Invoked when there is a change in the Offerwall availability status.
             * @param isAvailable - whether the Offerwall is available.
             */
            @Override
            public void onOfferwallAvailable(boolean isAvailable) {
                Log.d("IRONSOURCE: Offerwall available: "+isAvailable);
            }


            // Invoked when the Offerwall is opened.
            @Override
            public void onOfferwallOpened() {
                Log.d("IRONSOURCE: Offerwall opened!");
            }


            /**
             * Invoked when the offerwall fails to show.
             * @param error - the reason for the error
             *
             */
            @Override
            public void onOfferwallShowFailed(IronSourceError error) {
                Log.d("IRONSOURCE: Offerwall failed to show! Reason: "+error.getErrorMessage());
            }

            /**
             * Invoked when the user is credited for an Offerwall offer.
             * The credits are only logged.
             * @param credits
             * @param totalCredits
             * @param totalCreditsFlag
             * @return boolean stating if you handled the event.
             */
            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                Log.d("IRONSOURCE: Offerwall credits: %1, total: %2, totalflag: %3", credits, totalCredits, totalCreditsFlag);
                // Credits are only logged, and false reports the event as not handled.
                return false;
            }


            /**
             * Invoked when getting the Offerwall credits fails.
             * @param error - the error that occurred
             *
             */

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError error) {
                Log.d("IRONSOURCE: Offerwall failed to credit! Reason: "+error.getErrorMessage());
            }

            /**
             * Invoked when the Offerwall is closed.
             */
            @Override
            public void onOfferwallClosed() {
                Log.d("IRONSOURCE: Offerwall closed!");
            }
        });


        IronSource.showOfferwall();
    }
}
