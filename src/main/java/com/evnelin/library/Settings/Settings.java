package com.evnelin.library.Settings;

import com.evnelin.library.Common.Cons;
import com.evnelin.library.Common.MainGame;

import java.util.ArrayList;

public class Settings {
    public static ArrayList<Option<?>> options;
    protected static SettingsFile settingsFile;
    public static boolean fullscreenCommand = false;

    public Settings() {
    }

    /**
     * Order matters. The list must exist before Options.initiate registers into it. All options
     * must be registered before the file is parsed, because parseData looks them up by name.
     */
    public void initiate() {
        options = new ArrayList<>();
        if(MainGame.options == null) { MainGame.options = new Options(); }
        MainGame.options.initiate();
        settingsFile = new SettingsFile(Cons.settingsFilename, Cons.settingsFilename);
        try {
            settingsFile.loadFromFile();
        } catch(Exception e) {
            settingsFile.fixCorrupt();
        }

        for(Option<?> option : options) {
            loadFromFile(option);
        }
        // If fullscreen was not enabled, take the value requested on the command line
        if(!Options.fullscreen.value) {
            Options.fullscreen.set(fullscreenCommand);
        }
        settingsFile.getAllData();
    }

    /**
     * Changes the option, then writes it through to disk at once.
     */
    public <Type> void set(Option<Type> option, Type val) {
        option.set(val);
        store(option);
    }

    public <Type> void store(Option<Type> option) {
        settingsFile.put(option);
        settingsFile.flush();
    }

    /**
     * Options with no key in the file fall back to their defaults.
     */
    public <Type> void loadFromFile(Option<Type> option) {
        if(settingsFile.contains(option.name)) {
            Type val = settingsFile.get(option);
            option.set(val);
        } else {
            option.reset();
        }
    }

    /**
     * Puts every registered option, then flushes once.
     */
    public void forceFlush() {
        for(Option<?> option : options) {
            settingsFile.put(option);
        }
        settingsFile.flush();
    }

    /**
     * Not all aspect ratios work with fullscreen setting, so it has to be restricted in some cases
     * Currently when the ratio is higher than max ratio or lower than the minimum ratio (so not
     * in between).
     */
    public boolean isFullscreenPossible(float aspectRatio) {
        return aspectRatio<= Cons.maxAspectRatio && aspectRatio>= Cons.minAspectRatio;
    }
}
