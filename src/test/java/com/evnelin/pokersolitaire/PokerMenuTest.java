/*
 * Drives the main menu. The tests cover statistics built from save keys, help screens, leaving
 * each scene by the back ring, ESC or BACK with the ad clock and ad calls, quitting, saves and
 * settings across a restart, and the Google services sign-in and rate prompts. ring finds an image
 * button by the identity of its up image. noGoogleServices clears the static flag after each test,
 * because start builds the game with whatever value it holds.
 */
package com.evnelin.pokersolitaire;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.PlatformSpecifics.DummyAdHandler;
import com.evnelin.library.PlatformSpecifics.DummyGameServices;
import com.evnelin.library.PlatformSpecifics.LaunchConfig;
import com.evnelin.library.Settings.Options;
import com.evnelin.library.UI.Extensions.bwImageButton;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.pokersolitaire.common.Drawables;
import com.evnelin.pokersolitaire.common.ThisGame;

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class PokerMenuTest {

	@After
	public void noGoogleServices() {
		// The flag is static, so it would otherwise carry over into later tests in the same JVM.
		ThisGame.useGoogleServices = false;
	}

	static bwImageButton ring(Object icon) {
		for (bwImageButton ring : all(bwImageButton.class)) {
			// Compares by identity, so the icon must be the same drawable object the button was
			// built with.
			if (ring.getStyle().imageUp == icon) return ring;
		}
		throw new AssertionError("No ring");
	}

	@Test
	public void statisticsShowBestPlaysAndAverageOfEachMode() {
		start(true);
		// The values go straight into the loaded save file. The expected average is 25 / 2 = 12.5,
		// and a mode never played shows only "Total plays: 0".
		MainGame.progress.getSaveFile().put("rows_totalPlays", 2);
		MainGame.progress.getSaveFile().put("rows_totalScore", 25);
		MainGame.progress.getSaveFile().put("best_rows", 15);

		click(ring(Drawables.icon_stats));
		seconds(1);

		String texts = texts();
		assertTrue(texts.contains("Row-by-Row[]\n  - Best result: 15\n  - Total plays: 2\n  - Average score: 12.5"));
		assertTrue(texts.contains("Poker Shuffle[]\n  - Total plays: 0\n"));
	}

	/** Opens the scene's help, checks the scoring table and closes it with ESC. */
	static void checkHelp() {
		click(ring(Drawables.icon_help));
		seconds(1);
		String texts = texts();
		for (PokerHandType type : PokerHandType.values()) {
			if (type != PokerHandType.NOTHING) {
				// Each row of the table pairs a type's name with Scoring.british at its rank;
				// NOTHING has no row.
				assertTrue(texts.contains(type.getName() + "\n" + Scoring.british[type.getRank()] + "\n"));
			}
		}
		key(Input.Keys.ESCAPE);
		seconds(1);
		// "Instructions" being gone shows that ESC closed the help.
		assertFalse(texts().contains("Instructions"));
	}

	@Test
	public void gridMenuAndGameShowHelpAndEverySceneLeavesByBackButtonEscapeOrBack() {
		LaunchConfig launch = new LaunchConfig();
		// A spy, so that the triggerAd calls can be counted while the dummy handler's own
		// behaviour stays.
		AdHandler ads = launch.adHandler = spy(new DummyAdHandler());
		start(true, launch);
		click(button("Poker Grid"));
		seconds(0.5f);
		checkHelp();
		click(ring(Drawables.icon_back));
		frames(2);
		assertTrue(MainGame.currentScene instanceof PokerMenu);

		// -1 means leave by the back ring, so mode i leaves by keys[i].
		int[] keys = {-1, Input.Keys.ESCAPE, Input.Keys.BACK};
		String[] modes = {"Poker Grid", "Poker Shuffle", "Row-by-Row"};
		for (int i = 0; i < 3; i++) {
			click(button(modes[i]));
			seconds(0.5f);
			// Only the grid mode has a second choice, Multicard, and its game's help is checked
			// too.
			if (i == 0) {
				click(button("Multicard"));
				seconds(1);
				checkHelp();
			}
			seconds(1);
			float clock = ads.getAdclock();
			if (keys[i] < 0) click(ring(Drawables.icon_back));
			else key(keys[i]);
			frames(2);
			assertTrue(MainGame.currentScene instanceof PokerMenu);
			// Each time a scene is left, the ad clock is expected to move forward by at least 20.
			assertTrue(ads.getAdclock() >= clock + 20);
		}
		// Once for each of the three scenes left.
		verify(ads, times(3)).triggerAd(null);

		// ESC on the menu is expected to stop the application, and running reads that from the
		// backend.
		key(Input.Keys.ESCAPE);
		frames(1);
		assertFalse(running());
	}

	static boolean running() {
		try {
			// The field is private to HeadlessApplication, so it is read by reflection on that
			// exact class.
			java.lang.reflect.Field running = HeadlessApplication.class.getDeclaredField("running");
			running.setAccessible(true);
			return running.getBoolean(Gdx.app);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void savesAndSettingsSurviveARestart() {
		start(true);
		// runs counts starts, so it is 1 after a fresh start and 2 after a restart.
		assertEquals(1, saved("runs"));
		MainGame.progress.getSaveFile().put("best_rows", 42);
		// Written to storage before the restart reads the save back.
		MainGame.progress.flushCurrent();
		MainGame.settings.set(Options.soundOn, false);

		start(false);
		assertEquals(2, saved("runs"));
		assertFalse(Options.soundOn.value);
		click(button("Row-by-Row"));
		seconds(0.5f);
		assertTrue(texts().contains("Best result: 42\n"));
	}

	@Test
	public void withGoogleServicesTheMenuAsksToSignInAndToRate() {
		ThisGame.useGoogleServices = true;
		LaunchConfig launch = new LaunchConfig();
		DummyGameServices services = spy(new DummyGameServices());
		launch.gameServices = services;
		start(true, launch);
		List<bwImageButton> rings = all(bwImageButton.class);
		// Five rings are expected once Google services are on, among them the rate ring.
		assertEquals(5, rings.size());

		assertTrue(texts().contains("Welcome!"));
		click(button("Yes"));
		seconds(1);
		verify(services).loginGPGS(null);
		assertFalse(texts().contains("Welcome!"));

		click(ring(Drawables.icon_rate));
		seconds(1);
		click(button("  No thanks  "));
		seconds(1);
		// "No thanks" leaves askForRate unrecorded, so the rate ring can ask again; "Rate now!"
		// records it and closes the prompt. The button texts must match exactly, spaces included.
		assertFalse(MainGame.progress.hasEventHappened("askForRate"));
		click(ring(Drawables.icon_rate));
		seconds(1);
		click(button("  Rate now!  "));
		seconds(1);
		assertTrue(MainGame.progress.hasEventHappened("askForRate"));
		assertFalse(texts().contains("Enjoying this game?"));
	}
}
