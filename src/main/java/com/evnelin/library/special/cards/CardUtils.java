package com.evnelin.library.special.cards;

import java.util.ArrayList;
import java.util.List;

public class CardUtils {

	/**
	 * All 52 cards, ordered by suite and then by value, in a list the caller may shuffle and
	 * change.
	 */
	public static List<Card> generateDeck() {
		List<Card> deck = new ArrayList<Card>(52);
		for (int suite = 0; suite < 4; suite++) {
			for (int value = 1; value <= 13; value++) {
				deck.add(new Card(value, suite));
			}
		}
		return deck;
	}
}
