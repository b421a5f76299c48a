/*
 * Unlike the SDK, which loads ads over the network and reports back later, this stub calls the
 * load and show callbacks synchronously inside each call. It keeps all state in static fields and
 * counts rewarded videos and the offerwall as available as soon as init has been called.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * STAND-IN for the IronSource SDK: a plain in-memory ad network, with only the calls that
 * IronSourceHelper makes. Once initialised it loads an interstitial on request and reports it
 * ready; rewarded videos and the offerwall are available. An ad that is shown stays open until
 * the app's main looper next runs, as if the user closed it then; a rewarded video watched to
 * that point is rewarded, one cut short by the activity pausing is not. Nothing shows while the
 * activity is paused.
 */
public class IronSource {

    private static Activity activity;
    /**
     * This stub stores appKey, userId and consent but nothing reads them, so unlike in the SDK
     * they do not change which ads are served.
     */
    private static String appKey;
    private static String userId;
    private static boolean consent;
    private static boolean paused;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    /** The listener of the rewarded video being shown, or null. */
    private static RewardedVideoListener watching;

    public static String getAdvertiserId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity initActivity, String key) {
        activity = initActivity;
        appKey = key;
        paused = false;
        interstitialReady = false;
    }

    public static void setConsent(boolean given) {
        consent = given;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (interstitialListener == null) {
            return;
        } else if (activity == null) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("Init has not been called"));
        } else {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final InterstitialListener listener = interstitialListener;
        if (!interstitialReady || paused) {
            listener.onInterstitialAdShowFailed(new IronSourceError(paused ? "Activity is paused" : "No interstitial loaded"));
            return;
        }
        interstitialReady = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        afterShow(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return activity != null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static void showRewardedVideo() {
        final RewardedVideoListener listener = rewardedVideoListener;
        if (!isRewardedVideoAvailable() || paused) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(paused ? "Activity is paused" : "No rewarded video available"));
            return;
        }
        watching = listener;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        afterShow(new Runnable() {
            @Override
            public void run() {
                if (watching == listener) {
                    watching = null;
                    listener.onRewardedVideoAdEnded();
                    listener.onRewardedVideoAdRewarded(new Placement());
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public static boolean isOfferwallAvailable() {
        return activity != null;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void removeOfferwallListener() {
        offerwallListener = null;
    }

    public static void showOfferwall() {
        final OfferwallListener listener = offerwallListener;
        if (!isOfferwallAvailable() || paused) {
            listener.onOfferwallShowFailed(new IronSourceError(paused ? "Activity is paused" : "Offerwall not available"));
            return;
        }
        listener.onOfferwallOpened();
        afterShow(new Runnable() {
            @Override
            public void run() {
                listener.onOfferwallClosed();
            }
        });
    }

    public static void onResume(Activity resumed) {
        paused = false;
    }

    /** A rewarded video still running is closed without its reward. */
    public static void onPause(Activity pausedActivity) {
        paused = true;
        if (watching != null) {
            RewardedVideoListener listener = watching;
            watching = null;
            listener.onRewardedVideoAdClosed();
        }
    }

    private static void afterShow(Runnable close) {
        // The ad closes on the next turn of the main looper, not when a user closes it as in the
        // SDK.
        new Handler(Looper.getMainLooper()).post(close);
    }
}
