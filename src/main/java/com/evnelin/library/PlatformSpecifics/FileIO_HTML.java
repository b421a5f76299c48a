package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.Datafile;
import com.evnelin.library.FileIO.FileIO;

/** Loads and saves preferences */
public class FileIO_HTML extends FileIO {

	/** use local storage per datafile */
	@Override
	public void flush(Datafile datafile) {
		// Each datafile gets its own Preferences store, named gameShortName_name. Clearing first
		// means keys no longer in the datafile are not kept. A failed save is thrown on, as a
		// failed file write is on the other platforms.
		try {
			Preferences prefs = Gdx.app.getPreferences(MainGame.gameShortName + "_" + datafile.name);

			prefs.clear();

			for (ObjectMap.Entry<String, String> E : datafile.getAllData()) {
				prefs.putString(E.key, E.value);
			}

			prefs.flush();

		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't save " + datafile.name, e);
		}
	}

	/** use local storage per datafile */
	@Override
	public void load(Datafile datafile) {
		// Stored entries are put into the datafile. It is not cleared first, and errors are
		// swallowed. An empty store, as on the first run, gets the defaults like a missing file.
		try {
			Preferences prefs = Gdx.app.getPreferences(MainGame.gameShortName + "_" + datafile.name);
			if (prefs.get().isEmpty()) {
				datafile.clear();
				datafile.setDefaultValues();
			}
			datafile.put(prefs.get());
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * These static helpers share one store named gameShortName, separate from the per-datafile
	 * stores. A missing key reads as "".
	 */
	public static String readFile(String fileIn) {
		Preferences prefs = Gdx.app.getPreferences(MainGame.gameShortName);
		return prefs.getString(fileIn);
	}

	public static void writeToFile(String fileOut, String data, boolean append) {
		if (append) {
			// Append joins the stored text and data, then writes the result back under the same
			// key.
			String buff = readFile(fileOut) + data;
			Gdx.app.getPreferences(MainGame.gameShortName).putString(fileOut, buff);
		} else {

			Gdx.app.getPreferences(MainGame.gameShortName).putString(fileOut, data);
		}
		Gdx.app.getPreferences(MainGame.gameShortName).flush();
	}
}
