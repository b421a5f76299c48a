package com.evnelin.library.FileIO;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Subclasses decide how a Datafile is read from and written to storage.
 */
public abstract class FileIO {
	//Functions that determine how the data is managed:
	public abstract void load(Datafile data);
	public abstract void flush(Datafile data); //write data to file.
	
	//Functions that can be overridden.
    public FileHandle getInternalFile(String fullName) {
		return Gdx.files.internal(fullName);
	}
	
	public String readFile(FileHandle file) {
		return file.readString();
	}

    public void writeString(FileHandle file, String data, boolean append) { file.writeString(data, append); }

	public void fixCorrupt(Datafile datafile) {
		// Clears first, so keys that the defaults don't set are gone.
		datafile.clear();
		datafile.setDefaultValues();
		// Writes the reset data out so the corrupt contents get overwritten.
		datafile.flush();
	}
}
