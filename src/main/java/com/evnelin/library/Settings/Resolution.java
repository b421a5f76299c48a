/*
 * Resolution presets, each a tag with a preferred size for landscape and one for portrait. The
 * size is chosen by UI.landscape. Sizes authored for HIGH_RES are scaled by the ratio of preferred
 * sizes, using the active Graphics.resolution. detect picks a preset from the screen dimensions.
 */
package com.evnelin.library.Settings;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Common.UI;

public class Resolution {
    // Resolution presets
    public static Resolution HIGH_RES = new Resolution("H", 1200, 740);
    public static Resolution MED_RES = new Resolution("M", 800, 500);
    public static Resolution LOW_RES = new Resolution("S", 600, 360);
    /**
     * The sizes of -1 mark this preset as a request to detect rather than a real size.
     */
    public static Resolution DETECT = new Resolution("-", -1, -1);

    public String tag;
    public int prefSizeLandscape;
    public int prefSizePortrait;

    public Resolution(String tag, int prefSizeLandscape, int prefSizePortrait) {
        this.tag = tag;
        this.prefSizeLandscape = prefSizeLandscape;
        this.prefSizePortrait = prefSizePortrait;
    }

    @Override
    public String toString() {
        return tag;
    }

    //Flop resolutions when orientation flips
    public int getPrefSize(boolean landscape) {
        return landscape ? prefSizeLandscape : prefSizePortrait;
    }
    // Compute according to current orientation
    public int getPrefSize() {
        return getPrefSize(UI.landscape);
    }

    /**
     * Multiplies by this preset's size over the target's size, both taken for the current
     * orientation. For example, MED_RES in landscape rescaling 120 from HIGH_RES gives 120 * 800 /
     * 1200 = 80.
     */
    public float rescale(float orig, Resolution target) {
        return orig * ((float)getPrefSize()) / ((float)target.getPrefSize());
    }
    // Scale HIGH_RES value to the current graphics resolution
    public float rescale(float orig) {
        return scale(orig, HIGH_RES);
    }
    // Quickly scale HIGH_RES value to preferred screensize
    public static float scale(float orig) {
        return scale(orig, Resolution.HIGH_RES);
    }
    // Quickly scale HIGH_RES value to preferred screensize
    public static float scale(float orig, Resolution target) {
        return Graphics.resolution.rescale(orig, target);
    }

    public static Resolution detect() {
        return detect(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
    /**
     * Returns HIGH_RES unless either side is under 460 pixels, and then MED_RES. For example, 800
     * by 400 gives MED_RES.
     */
    public static Resolution detect(int x, int y) {
        Resolution res = Resolution.HIGH_RES;
        if(x< 460 || y< 460) {
            res = Resolution.MED_RES;
        }
        return res;
    }
}
