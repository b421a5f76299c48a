/*
 * Checks that FileIO_Android and FileIO_HTML give back a Datafile's keys and values, both plain
 * and encrypted, on libGDX's headless backend, and what each does with a bad or missing file. Each
 * test starts a new headless application whose preferences live under PREFS. Afterwards, clean
 * deletes both the game's external folder and that preferences folder. assertKeepsKeysAndValues
 * makes the given IO MainGame.fileIO before it builds any Datafile, so every read and write in it
 * goes through that IO.
 */
package com.evnelin.library.PlatformSpecifics;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.DataFileTest;
import com.evnelin.library.FileIO.Datafile;
import com.evnelin.library.FileIO.FileIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** FileIO_Android and FileIO_HTML on libGDX's headless files and preferences. */
public class MobileFileIOTest {

	/** Under the home folder, as the headless backend keeps preferences and external files. */
	static final String PREFS = ".pokersolitaire-test-prefs/";

	@Before
	public void start() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate gives the backend no loop of its own; nothing in these tests renders.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PREFS;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// clean deletes the external folder under this name, so it has to be set before any test
		// writes.
		MainGame.gameShortName = "pokersolitaire-test";
	}

	@After
	public void clean() {
		Gdx.files.external(MainGame.gameShortName).deleteDirectory();
		Gdx.files.external(PREFS).deleteDirectory();
	}

	static void assertKeepsKeysAndValues(FileIO io) {
		MainGame.fileIO = io;
		// Both passes use the same file name, so the encrypted pass overwrites the plain file. The
		// "a=b" value checks that a value holding '=' comes back whole.
		for (boolean encrypt : new boolean[] {false, true}) {
			Datafile data = new Datafile("data.sav", encrypt, false);
			data.put("level", 3);
			data.put("name", "a=b");
			data.flush();
			// A second Datafile reads from the file, so the equality shows that flush reached
			// storage and not just memory.
			Datafile back = new Datafile("data.sav", encrypt, false);
			back.loadFromFile();
			assertEquals(data.getAllData(), back.getAllData());
		}
	}

	@Test
	public void androidKeepsDataAndSetsACorruptFileAsideBesideIt() {
		FileIO_Android io = new FileIO_Android();
		io.useExternalStorage = true;
		assertKeepsKeysAndValues(io);

		FileHandle file = io.getFile("data.sav");
		// The file is overwritten with a line that has no '='. Loading it is expected to give the
		// default level 1, rewrite the file as "level=1\n" and leave exactly one .corrupt file
		// beside it holding the old text.
		file.writeString("no value here\n", false);
		Datafile data = DataFileTest.loadWithDefaultLevel("data.sav");

		assertEquals(1, data.getInteger("level"));
		assertEquals("level=1\n", file.readString());
		assertEquals(1, file.parent().list(".corrupt").length);
		assertEquals("no value here\n", file.parent().list(".corrupt")[0].readString());
	}

	@Test
	public void htmlKeepsDataInPreferencesAndStartsFromTheDefaults() {
		assertKeepsKeysAndValues(new FileIO_HTML());
		// "fresh.sav" was never written, so the default level 1 must come back.
		assertEquals(1, DataFileTest.loadWithDefaultLevel("fresh.sav").getInteger("level"));
	}
}
