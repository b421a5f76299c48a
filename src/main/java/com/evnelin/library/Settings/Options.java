/*
 * Builds the global audio and display options from MainGame.config defaults. Several of them
 * override onChange so that a new value takes effect at once: music starts or stops, volumes are
 * passed on, and the window switches between fullscreen and windowed mode.
 */
package com.evnelin.library.Settings;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Common.Cons;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;

public class Options {
    public static Option<Boolean> musicOn, soundOn;
    public static Option<Boolean> fullscreen;
    public static Option<Float> musicVol;
    public static Option<Float> soundVol;

    public Options() {
    }

    /**
     * Each new Option adds itself to Settings.options, so this must run after that list is
     * created, as Settings.initiate does.
     */
    public void initiate() {
        musicOn = new Option<Boolean>("musicOn", MainGame.config.musicOn) {
            @Override
            public void onChange(Boolean oldValue) {
                // The base onChange runs first so that registered listeners, such as widgets, hear
                // of the change before the side effect.
                super.onChange(oldValue);
                if(value) {
                    MainGame.sounds.playMusic();
                } else {
                    MainGame.sounds.stopMusic();
                }
            }
        };
        soundOn = new Option<>("soundOn", MainGame.config.soundOn);
        fullscreen = new Option<Boolean>("fullscreen", MainGame.config.fullScreen) {
            @Override
            public void onChange(Boolean oldValue) {
                super.onChange(oldValue);
                if(value) {
                    // Fullscreen is entered only when the UI aspect ratio lies within the allowed
                    // range and the game is not already fullscreen.
                    if(MainGame.settings.isFullscreenPossible(UI.aspectRatio) && !Gdx.graphics.isFullscreen()) {
                        Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
                    }
                } else {
                    // The windowed size is the display size times Cons.windowScale, and the ratio
                    // is height over width.
                    int height = (int)(Gdx.graphics.getDisplayMode().height * Cons.windowScale);
                    int width  = (int)(Gdx.graphics.getDisplayMode().width * Cons.windowScale);
                    float ratio = (float)height/(float)width;
                    // A ratio below the minimum is replaced by 9/16 and one above the maximum by
                    // 3/4, and the height is rederived from the width. For example, a width of
                    // 1600 gives a height of 900 under 9/16.
                    if(ratio< Cons.minAspectRatio) {
                        ratio = 9f/16f;
                        height = (int)(width * ratio);
                    } else if(ratio> Cons.maxAspectRatio) {
                        ratio = 3f/4f;
                        height = (int)(width * ratio);
                    }
                    // Switching is skipped when already windowed, so the current window size is
                    // kept.
                    if(Gdx.graphics.isFullscreen()) {
                        Gdx.graphics.setWindowedMode(width, height);
                    }
                }
            }
        };
        soundVol = new Option<Float>("soundVol", MainGame.config.soundVol) {
            @Override
            public void onChange(Float oldValue) {
                super.onChange(oldValue);
                MainGame.sounds.setSoundVol(value);
            }
        };
        musicVol = new Option<Float>("musicVol", MainGame.config.musicVol) {
            @Override
            public void onChange(Float oldValue) {
                super.onChange(oldValue);
                MainGame.sounds.setMusicVol(value);
            }
        };
    }
}
