/*
 * A Dataset tied to a file name, with encrypt and config flags. Flushing, loading and corruption
 * repair are all passed to MainGame.fileIO.
 */
package com.evnelin.library.FileIO;

import com.badlogic.gdx.utils.ObjectMap;
import com.evnelin.library.Common.MainGame;

public class Datafile extends Dataset {
    public String name;
    public boolean encrypt, config;

    public Datafile(String filename, boolean encrypt, boolean config) {
        this.name = filename;
        this.encrypt = encrypt;
        this.config = config;
    }

    public void flush() {
        MainGame.fileIO.flush(this);
    }

    public void loadFromFile() {
        MainGame.fileIO.load(this);
    }

    public void fixCorrupt() {
        MainGame.fileIO.fixCorrupt(this);
    }
	
	public String toString() {
		StringBuilder S = new StringBuilder();
		// This iterates over a copy from getAllData and writes one "key = value" line per entry.
		for (ObjectMap.Entry<String, String> E : getAllData().entries()) {
			S.append(E.key + " = " + E.value + "\n");
		}
		return S.toString();
	}
}
