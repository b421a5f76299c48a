/*
 * Gathers a launcher's startup settings in public fields. The services default to the dummy
 * implementations in this package. fileIO has no default and stays null until a launcher sets it.
 */
package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.graphics.Color;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.FileIO.FileIO;
import com.evnelin.library.Services.IGameServices;
import com.evnelin.library.Services.IPurchaseManager;
import com.evnelin.library.Settings.Resolution;

public class LaunchConfig {

    public String shortName = "testGame";
    public String longName = "Testgame";
    public FileIO fileIO;
    public Resolution resolution = Resolution.HIGH_RES;
    public boolean commandFull = false;
    public IGameServices gameServices = new DummyGameServices();
    public AdHandler adHandler = new DummyAdHandler();
    public IPurchaseManager payHandler = new DummyPurchaseManager();

    public Color backgroundColor = Color.BLACK;

    /**
     * This stays "unknown" unless a launcher fills it in.
     */
    public String OS = "unknown";

    public String soundExtension = ".ogg";

    public boolean musicOn = true;
    public boolean soundOn = true;
    public boolean fullScreen = false;
    public float soundVol = 0.8f;
    public float musicVol = 0.8f;
}
