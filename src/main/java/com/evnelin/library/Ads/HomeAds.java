/*
 * Contract for house ads: triggerAds picks a result code, NOTHING skips showing, and showAd
 * reports whether an ad was shown.
 */
package com.evnelin.library.Ads;

public abstract class HomeAds {

    public static int NOTHING = -1;
    public static int ASK_FOR_RATE = 1;

    public abstract int triggerAds(int[] values);
    public abstract boolean showAd(AdHandler adHandler, int result, int[] values);
}
