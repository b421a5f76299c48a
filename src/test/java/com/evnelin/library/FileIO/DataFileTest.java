/*
 * Exercises Datafile and DataEntry through a FileIO_Desktop in the home folder: typed entries and
 * their listeners, a round trip with and without encryption, recovery from a corrupt file, and
 * profile deletion. The @After hook deletes both folders that getFile reaches, so no run sees an
 * earlier run's files.
 */
package com.evnelin.library.FileIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.PlatformSpecifics.FileIO_Desktop;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataFileTest {

	FileIO_Desktop io;

	@After
	public void clean() {
		io.getFile("", false).deleteDirectory();
		io.getFile("", true).deleteDirectory();
	}

	/** Loads the named datafile, whose default is level 1, through the current file IO. */
	public static Datafile loadWithDefaultLevel(String name) {
		// A load falls back to setDefaultValues, as the corrupt-file case below shows.
		Datafile file = new Datafile(name, false, false) {
			@Override
			public void setDefaultValues() {
				put("level", 1);
			}
		};
		file.loadFromFile();
		return file;
	}

	@Test
	public void entriesKeepTypesAndTellListenersAndFilesSurviveEncryptionAndCorruption() {
		HeadlessGame.start(true);
		// The usual save folders under the home folder, not the local ones.
		MainGame.gameShortName = "pokersolitaire-test";
		// Setting both the global and the field lets clean() delete what this test wrote.
		MainGame.fileIO = io = new FileIO_Desktop(false);

		DataEntry<Integer> level = new DataEntry<Integer>("level", 1);
		DataEntry<Float> volume = new DataEntry<Float>("volume", 0.5f);
		DataEntry<Boolean> muted = new DataEntry<Boolean>("muted", false);
		DataEntry<Long> time = new DataEntry<Long>("time", 0L);
		final List<String> changes = new ArrayList<String>();
		level.addListener(new DataEntry.DataChangeListener<Integer>() {
			@Override
			public void onChange(Integer newValue, Integer oldValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
		level.set(7);
		volume.set(0.25f);
		muted.set(true);
		time.set(12345678901L);
		// Only level has a listener, so there is one change in the log.
		assertEquals("[1>7]", changes.toString());

		for (boolean encrypt : new boolean[] {false, true}) {
			Datafile file = new Datafile("data.sav", encrypt, false);
			for (DataEntry<?> entry : new DataEntry<?>[] {level, volume, muted, time}) entry.putInto(file);
			file.flush();
			// An unencrypted file holds the plain text "level=7" and an encrypted one must not.
			assertEquals(encrypt, !io.getFile("data.sav", false).readString().contains("level=7"));

			Datafile back = new Datafile("data.sav", encrypt, false);
			back.loadFromFile();
			assertEquals(7, (int) back.get(level));
			assertEquals(0.25f, back.get(volume), 0);
			assertTrue(back.get(muted));
			assertEquals(12345678901L, (long) back.get(time));
			// setFrom sets level to 7 again on each pass, and the listener logs it as 7>7.
			level.setFrom(back);
		}
		// Listeners hear every set, even one to the same value.
		assertEquals("[1>7, 7>7, 7>7]", changes.toString());

		FileHandle saved = io.getFile("data.sav", false);
		// Text that doesn't parse as entries makes the next load fall back to the defaults.
		saved.writeString("broken", false);
		Datafile file = loadWithDefaultLevel("data.sav");
		assertEquals(1, file.getInteger("level"));
		// The load rewrites the file with the defaults and keeps the broken text in a single
		// .corrupt copy beside it.
		assertEquals("level=1\n", saved.readString());
		FileHandle[] copies = saved.parent().list(".corrupt");
		assertEquals(1, copies.length);
		assertEquals("broken", copies[0].readString());
		assertFalse(file.contains("broken"));

		// Deleting a profile keeps only the excepted keys.
		Datafile save = MainGame.progress.getSaveFile();
		save.put("best_rows", 15);
		save.put("rows_totalPlays", 2);
		// Profile 0 is wiped except for the listed key, which leaves one entry, runs, at 1.
		MainGame.progress.deleteProfile(0, Arrays.asList("runs"));
		assertEquals(1, save.getAllData().size);
		assertEquals(1, save.getInteger("runs"));
	}
}
