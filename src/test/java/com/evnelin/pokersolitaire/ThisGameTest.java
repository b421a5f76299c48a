package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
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
		final int[] keys = {0, 0};
		MainGame.controls.setGlobalInput(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				keys[0]++;
				return false;
			}
		});
		MainGame.controls.setGlobalInput(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				keys[1]++;
				return false;
			}
		});
		HeadlessGame.key(Input.Keys.F);
		assertEquals(0, keys[0]);
		assertEquals(1, keys[1]);

		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return HeadlessGame.HEIGHT; }
			@Override public int getHeight() { return HeadlessGame.WIDTH; }
		};
		game.resize(HeadlessGame.HEIGHT, HeadlessGame.WIDTH);
		assertEquals(UI.uiWidth, UI.mainCamera.viewportWidth, 0);
		assertEquals(UI.uiHeight, UI.mainCamera.viewportHeight, 0);
	}
}
