/*
 * Plays Poker Grid through the real menu and input. open taps the Poker Grid button and then the
 * mode's button, and returns the scene. handCard finds a hand card by its slot, and cell finds a
 * grid cell by its coordinates. finish waits for the result dialog, checks its row and column
 * labels, and, through leaveResult, checks that the total equals the game's own score and matches
 * the saved stats.
 */
package com.evnelin.pokersolitaire;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.Common.MainGame;
import com.evnelin.library.special.cards.Card;

import org.junit.Before;
import org.junit.Test;

public class PokerGridTest {

	@Before
	public void start() {
		HeadlessGame.start(true);
	}

	PokerGrid open(String mode) {
		click(button("Poker Grid"));
		frames(2);
		click(button(mode));
		seconds(0.5f);
		return (PokerGrid) MainGame.currentScene;
	}

	CardUI handCard(int slot) {
		for (CardUI card : all(CardUI.class)) {
			// Grid cells use y 0 to 4, so y 5 is the hand. A card that still has actions is
			// skipped, so a card still moving is not picked.
			if (card.y == 5 && card.x == slot && !card.hasActions()) return card;
		}
		return null;
	}

	CardPlaceHolder cell(int x, int y) {
		for (CardPlaceHolder cell : all(CardPlaceHolder.class)) {
			if (cell.x == x && cell.y == y) return cell;
		}
		throw new AssertionError();
	}

	/** Reads the result dialog, checks it against the game's own score and leaves through OK. */
	void finish(PokerGrid scene, String name) {
		seconds(2);
		String texts = texts();
		for (int i = 1; i <= 5; i++) {
			assertTrue(texts.contains("Row " + i + "\n"));
			assertTrue(texts.contains("Column " + i + "\n"));
		}
		assertEquals(scene.game.score(), leaveResult(name));
	}

	@Test
	public void multicardFillsTheGridByDragAndByTapThenScores() {
		PokerGrid scene = open("Multicard");
		for (int i = 0; i < 25; i++) {
			CardUI card = handCard(i % 5);
			Card dealt = card.C;
			// Even steps drag the card and odd steps tap the card and then the cell. The grid
			// fills row by row, so i = 7 goes to cell (2, 1).
			if (i % 2 == 0) {
				drag(card, cell(i % 5, i / 5));
			} else {
				click(card);
				assertEquals(card, scene.selected);
				click(cell(i % 5, i / 5));
			}
			assertEquals(dealt, scene.game.grid[i % 5][i / 5]);
			// 0.6 s lets the next card be dealt and settle.
			seconds(0.6f);
		}
		finish(scene, "grid");
		// 25 two-character cards plus 24 separators make 74 characters in the saved best grid.
		assertEquals(25 * 2 + 24, MainGame.progress.getSaveFile().getString("best_grid_grid").length());
	}

	@Test
	public void singleCardGoesToTheTappedCell() {
		PokerGrid scene = open("Single card");
		for (int i = 0; i < 25; i++) {
			Card dealt = scene.singleCard.C;
			// The single card fills the grid column by column, with i / 5 as x, so i = 7 goes to
			// (1, 2).
			click(cell(i / 5, i % 5));
			assertEquals(dealt, scene.game.grid[i / 5][i % 5]);
			seconds(0.6f);
		}
		finish(scene, "grid_single");
	}

	@Test
	public void aCardDroppedOnATakenCellGoesBack() {
		PokerGrid scene = open("Multicard");
		drag(handCard(0), cell(2, 2));
		seconds(0.6f);
		Card placed = scene.game.grid[2][2];
		CardUI card = handCard(1);
		float x = card.getX(), y = card.getY();

		// No time passes after the drag, so the checks below see the card's immediate return: the
		// grid card is unchanged, the card sits at its old hand position, and nothing is selected.
		drag(card, cell(2, 2));

		assertEquals(placed, scene.game.grid[2][2]);
		assertEquals(5, card.y);
		assertEquals(x, card.getX(), 0.01f);
		assertEquals(y, card.getY(), 0.01f);
		assertNull(scene.selected);
		assertNotNull(handCard(1));
	}
}
