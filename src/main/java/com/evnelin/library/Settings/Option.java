/*
 * A named setting with a default value. It adds itself to the shared Settings.options list when
 * built, and hands storing and loading to MainGame.settings.
 */
package com.evnelin.library.Settings;

import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.DataEntry;

public class Option<Type> extends DataEntry<Type> {

    public Option(String name, Type defaultVal) {
        super(name, defaultVal);

        // Settings.options must already exist here, which Settings.initiate arranges before it
        // asks Options to build the options.
        Settings.options.remove(this);
        Settings.options.add(this);
    }

    /** Easy access to some functions */

    public void store() {
        MainGame.settings.store(this);
    }

    public void loadFromFile() {
        MainGame.settings.loadFromFile(this);
    }
}
