package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertTrue;

import com.evnelin.library.Common.MainGame;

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
}
