/*
 * Keeps one SaveFile per profile slot (Cons.nrOfProfiles slots) and sends event flags, flushes and
 * deletions either to a given slot or to the current one. initiate must run before anything else,
 * since every other method indexes the savefiles array. An event is stored as the value true under
 * its name, and an event never stored reads as false.
 */
package com.evnelin.library.Save;

import com.evnelin.library.Common.Cons;
import com.evnelin.library.FileIO.DataEntry;

import java.util.Collection;

public class Progress {
	
	
	public DataEntry<String> profileName = new DataEntry<String>("profilename", "Noname");
	public DataEntry<Float> playtime = new DataEntry<Float>("playtime", 0f);
	
	
	protected SaveFile[] savefiles;
	protected int currentProfileNr = 0;
	
	
	/**
	 * Save Progress. Important! Call initiate() before doing anything else!
	 */
	public void initiate () {
		savefiles = new SaveFile[Cons.nrOfProfiles];
		
		loadFromFile();
	}
	
	public void loadFromFile () {
		for (int i = 0; i < savefiles.length; i++) {
			loadFromFile(i);
		}
	}
	
	/**
	 * A slot's SaveFile is created only once, so reloading reuses the same object and refreshes it
	 * from disk.
	 */
	public void loadFromFile (int nr) {
		
		if (savefiles[nr] == null) {
			savefiles[nr] = new SaveFile(nr);
		
		}
		
		savefiles[nr].loadFromFile();
	}
	
	
	public int getCurrentProfileNr () {
		return currentProfileNr;
	}
	
	
	public boolean hasEventHappened (String event, int profileNr) {
		return savefiles[profileNr].getBoolean(event, false);
	}
	
	public boolean hasEventHappened (String event) {
		return hasEventHappened(event, currentProfileNr);
	}
	
	
	
	
	public void storeEvent (String event, int profileNr) {
		savefiles[profileNr].put(event, true);
	}
	
	public void storeEvent (String event) {
		storeEvent(event, currentProfileNr);
	}
	
	
	public SaveFile getSaveFile (int nr) {
		return savefiles[nr];
	}
	
	public SaveFile getSaveFile () {
		return getSaveFile(currentProfileNr);
	}
	
	
	/**
	 * The number is not checked, so an out-of-range value fails with an
	 * ArrayIndexOutOfBoundsException at the next access to the current profile.
	 */
	public void setCurrentProfile(int nr) {
		currentProfileNr = nr;
	}
	
	
	public void flushCurrent() {
		savefiles[currentProfileNr].flush();
	}

	
	

	/**
	 * Keeps only the keys in exceptionKeys and writes the result out at once, whereas storeEvent
	 * leaves writing to flushCurrent.
	 */
	public void deleteProfile(int nr, Collection<String> exceptionKeys) {
		savefiles[nr].clear(exceptionKeys);
		savefiles[nr].flush();
	}

}
