package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertEquals;

import com.evnelin.library.special.cards.CardUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;

public class PokerGridGameTest {

	/** Deals these cards first, places each as it comes, row by row, and scores the full grid. */
	static int placeAndScore(String rows) {
		PokerGridGame game = new PokerGridGame();
		game.initiate();
		game.deck = CardUtils.generateDeck();
		game.deck.sort(Comparator.comparingInt(card -> rows.indexOf(card.toString()) & Integer.MAX_VALUE));
		game.hand = new ArrayList<>(game.deck.subList(0, 5));
		game.deck.subList(0, 5).clear();

		for (int i = 0; i < 25; i++) {
			game.placeCard(game.hand.get(0), i % 5, i / 5);
			assertEquals(5, game.hand.size());
		}
		return game.score();
	}

	/** Each scoring hand is held by a different number of lines in the two grids, so a wrong or swapped value fails. */
	@Test
	public void scoresFullGridsPlacedFromTheHand() {
		// Rows: straight, flush, four of a kind, three of a kind, two pairs.
		// Columns: pair, nothing, pair, straight (ten to ace), three of a kind.
		assertEquals(12 + 5 + 16 + 6 + 3 + 1 + 0 + 1 + 12 + 6,
				placeAndScore("JH 9D 7D TD 8C  JS 7S 4S QS 8S  KH KD KC KS 9S  3D 3S 3C JC 6C  AS 4H 4C AH 8D"));
		// Rows: two pairs, flush, straight flush, full house, straight.
		// Columns: pair, two pairs, pair, full house, nothing.
		assertEquals(3 + 5 + 30 + 10 + 12 + 1 + 3 + 1 + 10 + 0,
				placeAndScore("KH 6S KD 6H 4H  TC 6C 7C QC 5C  7D 9D TD 6D 8D  QD 9S 9C QH 9H  KC JC TH QS AS"));
	}
}
