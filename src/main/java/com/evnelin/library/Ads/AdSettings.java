/*
 * Holds the start-up load flags passed to AdService.initiate and the showAdNow policy, which here
 * always answers false, so service ads need a subclass.
 */
package com.evnelin.library.Ads;

public class AdSettings {

    public boolean loadAdAtStart;
    public boolean loadRewardedAtStart;

    public AdSettings(boolean loadAdAtStart, boolean loadRewardedAtStart) {
        this.loadAdAtStart = loadAdAtStart;
        this.loadRewardedAtStart = loadRewardedAtStart;
    }

    public boolean showAdNow(AdHandler handler, int[] values) { return false; }
}
