/*
 * Drives the Poker Shuffle scene in a headless game: before each test the mode is opened from the
 * menu and, after one simulated second, the scene is taken from MainGame.currentScene. Cards are
 * found by grid cell and swapped by drag or by two taps, and the score labels are checked after
 * each swap. The last test seeds the saved best score to check a tie and a higher result,
 * including the stored grid and the play count.
 */
package com.evnelin.pokersolitaire;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.special.cards.Card;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class PokerShuffleTest {

	PokerShuffle scene;

	@Before
	public void start() {
		HeadlessGame.start(true);
		click(button("Poker Shuffle"));
		seconds(1);
		scene = (PokerShuffle) MainGame.currentScene;
	}

	/**
	 * Compares the card's grid cell fields x and y, not its screen position; if no card is at that
	 * cell, the test fails.
	 */
	CardUI at(int x, int y) {
		for (CardUI card : all(CardUI.class)) {
			if (card.x == x && card.y == y) return card;
		}
		throw new AssertionError();
	}

	void assertScoresShown() {
		assertEquals("Score: " + scene.game.score(), scene.scoreL.getText().toString());
		// Sums the five row labels and the five column labels, so those parts must add up to the
		// score shown in scoreL.
		int rings = 0;
		for (int i = 0; i < 5; i++) {
			rings += Integer.parseInt(scene.rowL[i].getText().toString()) + Integer.parseInt(scene.colL[i].getText().toString());
		}
		assertEquals(scene.game.score(), rings);
	}

	/** Brings two cards of one value into one row by a drag, so the score is at least 1. */
	void makeAPair() {
		List<CardUI> cards = all(CardUI.class);
		for (CardUI a : cards) for (CardUI b : cards) {
			// The cards must be in different rows so that the drop lands in a's row. The target is
			// the cell right of a, wrapping from column 4 to 0; for example, a at (4, 1) gives (0,
			// 1).
			if (a.C.value == b.C.value && a.y != b.y) {
				drag(b, at((a.x + 1) % 5, a.y));
				seconds(0.6f);
				return;
			}
		}
	}

	@Test
	public void dealsTheGridSwapsByDragAndByTwoTapsAndScoresWhenDone() {
		assertEquals(25, all(CardUI.class).size());
		assertScoresShown();

		Card a = scene.game.grid[0][0], b = scene.game.grid[4][4];
		drag(at(0, 0), at(4, 4));
		assertEquals(b, scene.game.grid[0][0]);
		assertEquals(a, scene.game.grid[4][4]);
		assertScoresShown();
		seconds(0.6f);

		Card c = scene.game.grid[1][2], d = scene.game.grid[3][0];
		click(at(1, 2));
		click(at(3, 0));
		assertEquals(d, scene.game.grid[1][2]);
		assertEquals(c, scene.game.grid[3][0]);
		assertScoresShown();
		seconds(0.6f);

		int score = scene.game.score();
		click(button("I'm done!"));
		seconds(2);
		assertEquals(score, leaveResult("swap"));
	}

	@Test
	public void aCardDroppedBackOnItsOwnCellSwapsNothing() {
		seconds(0.5f);
		CardUI card = at(2, 2);
		Card held = card.C;
		float x = card.getX(), y = card.getY();
		touchDown(card, x + 5, y + 5);
		// Moving the pointer between touch down and touch up makes this a drag that ends on the
		// card's own cell.
		MainGame.controls.mainInput.touchDragged(1, 1, 0);
		touchUp(card, x + 5, y + 5);
		seconds(0.6f);

		assertEquals(held, scene.game.grid[2][2]);
		assertEquals(x, card.getX(), 0.01f);
		assertEquals(y, card.getY(), 0.01f);
	}

	@Test
	public void aTieWithTheBestKeepsItAndABetterResultShowsTheOldOne() {
		makeAPair();
		int score = scene.game.score();
		MainGame.progress.getSaveFile().put("best_swap", score);
		MainGame.progress.getSaveFile().put("best_swap_grid", "old");
		key(Input.Keys.ENTER);
		seconds(2);
		assertEquals("" + score, labelAfter("BEST"));
		assertFalse(scene.newRecord);
		assertNotEquals("old", MainGame.progress.getSaveFile().getString("best_swap_grid"));
		key(Input.Keys.ENTER);
		seconds(1);

		click(button("Poker Shuffle"));
		seconds(1);
		scene = (PokerShuffle) MainGame.currentScene;
		makeAPair();
		score = scene.game.score();
		// Stores one less than this score, so the result must beat the stored best.
		MainGame.progress.getSaveFile().put("best_swap", score - 1);
		key(Input.Keys.ENTER);
		seconds(2);
		assertEquals(score + " (Old: " + (score - 1) + ")", labelAfter("BEST"));
		assertEquals(score, saved("best_swap"));
		assertEquals(2, saved("swap_totalPlays"));
	}
}
