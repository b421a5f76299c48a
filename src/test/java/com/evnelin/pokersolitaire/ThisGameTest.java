/*
 * Starts the headless game in each test and checks four things: the main menu buttons, that the
 * global input slot holds one adapter at a time, the camera size after the screen's width and
 * height swap, and the cover shown while an ad pauses the game.
 */
package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.pokersolitaire.common.ThisGame;

import org.junit.Test;

public class ThisGameTest {

	@Test
	public void startsOnTheMainMenuWithItsModeButtons() {
		HeadlessGame.start(true);

		assertTrue(MainGame.currentScene instanceof PokerMenu);
		HeadlessGame.button("Poker Grid");
		HeadlessGame.button("Poker Shuffle");
		HeadlessGame.button("Row-by-Row");
	}

	@Test
	public void aNewGlobalInputReplacesTheOldOneAndTheCameraFollowsATurnedScreen() {
		ThisGame game = HeadlessGame.start(true);
		// Keeps one counter per adapter. Only the second adapter should see the F key, which shows
		// the first was replaced rather than chained.
		final int[] keys = {0, 0};
		for (int i = 0; i < 2; i++) {
			final int counter = i;
			MainGame.controls.setGlobalInput(new InputAdapter() {
				@Override
				public boolean keyDown(int keycode) {
					keys[counter]++;
					return false;
				}
			});
		}
		HeadlessGame.key(Input.Keys.F);
		assertEquals(0, keys[0]);
		assertEquals(1, keys[1]);

		// Swaps the width and height that Gdx.graphics reports, as a turned screen would; the
		// camera viewport must still equal the UI size.
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return HeadlessGame.HEIGHT; }
			@Override public int getHeight() { return HeadlessGame.WIDTH; }
		};
		game.resize(HeadlessGame.HEIGHT, HeadlessGame.WIDTH);
		assertEquals(UI.uiWidth, UI.mainCamera.viewportWidth, 0);
		assertEquals(UI.uiHeight, UI.mainCamera.viewportHeight, 0);
	}

	@Test
	public void theAdCoverShowsWhileAnAdPausesTheGameAndHidesAfter() {
		ThisGame game = HeadlessGame.start(true);
		Actor cover = null;
		for (Label label : HeadlessGame.all(Label.class)) {
			if (label.getText().toString().equals("Showing ad...")) cover = label.getParent();
		}
		// An ad shown during a frame pauses the game before that frame draws.
		MainGame.adPause = true;
		UI.batch.begin();
		game.gameRender(UI.batch, 0);
		UI.batch.end();
		// act(0) runs the cover's actions without advancing time, so the cover must already be
		// fully opaque rather than fading in.
		cover.act(0);
		assertTrue(cover.isVisible());
		assertEquals(1, cover.getColor().a, 0);

		MainGame.adPause = false;
		HeadlessGame.seconds(1);
		assertFalse(cover.isVisible());
	}
}
