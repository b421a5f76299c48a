/*
 * The settings data file. Values read as strings are turned into typed values by the option whose
 * name matches the key. Resetting or repairing the file rewrites it with each registered option's
 * default.
 */
package com.evnelin.library.Settings;

import com.evnelin.library.FileIO.Datafile;

public class SettingsFile extends Datafile {

    public SettingsFile(String filename, String shortname) {
        super(filename, false, true);
    }

    /**
     * A key with no matching option keeps its raw string. Only the first option with that name is
     * used.
     */
    protected Object parseData(String key, String s) {
        Object o = s;
        for(Option<?> option : Settings.options) {
            if(option.name.equals(key)) {
                o = option.parse(s);
                break;
            }
        }
        return o;
    }

    @Override
    public void setDefaultValues() {
        // The file is cleared first, so keys of unregistered options do not survive a reset.
        clear();
        for(Option<?> option : Settings.options) {
            option.reset();
            put(option);
        }
    }

    @Override
    public void fixCorrupt() {
        setDefaultValues();
    }
}
