package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertEquals;

import com.evnelin.library.special.cards.CardUtils;

import org.junit.Test;

import java.util.ArrayList;

public class PokerGridGameTest {

	@Test
	public void scoresAFullGridPlacedFromTheHand() {
		PokerGridGame game = new PokerGridGame();
		game.initiate();
		// An unshuffled deck: clubs A-K, then diamonds A-K, ...
		game.deck = CardUtils.generateDeck();
		game.hand = new ArrayList<>(game.deck.subList(0, 5));
		game.deck.subList(0, 5).clear();

		for (int i = 0; i < 25; i++) {
			game.placeCard(game.hand.get(0), i % 5, i / 5);
			assertEquals(5, game.hand.size());
		}

		// Four lines are straight flushes (clubs A-5 with the ace low, clubs 6-T, diamonds 3-7
		// and 8-Q); J-Q-K-A-2 and the five cross lines score nothing.
		assertEquals(4 * 30, game.score());
	}
}
