package com.evnelin.library.special.cards;

public class PokerUtils {

	/**
	 * Evaluates a hand of five cards. Straights count with the ace low (A-2-3-4-5) or high
	 * (T-J-Q-K-A); straights and flushes need all five cards.
	 */
	public static PokerHandType evaluateHand(PokerHand hand) {
		// counts[v] is the number of cards of value v (1-13); counts[14] repeats the aces.
		int[] counts = new int[15];
		boolean flush = hand.cards.size() == 5;
		for (Card card : hand.cards) {
			counts[card.value]++;
			flush &= card.suite == hand.cards.get(0).suite;
		}
		counts[14] = counts[1];

		int pairs = 0, threes = 0, fours = 0;
		for (int v = 1; v <= 13; v++) {
			if (counts[v] == 2) pairs++;
			if (counts[v] == 3) threes++;
			if (counts[v] == 4) fours++;
		}

		// Five values in a row, each held once; the run may end on the high ace (14).
		boolean straight = false;
		for (int v = 1; v <= 10 && hand.cards.size() == 5; v++) {
			if (counts[v] == 1 && counts[v + 1] == 1 && counts[v + 2] == 1 && counts[v + 3] == 1 && counts[v + 4] == 1) {
				straight = true;
			}
		}

		if (straight && flush) return PokerHandType.STRAIGHT_FLUSH;
		if (fours > 0) return PokerHandType.FOUR_OF_A_KIND;
		if (threes > 0 && pairs > 0) return PokerHandType.FULL_HOUSE;
		if (flush) return PokerHandType.FLUSH;
		if (straight) return PokerHandType.STRAIGHT;
		if (threes > 0) return PokerHandType.THREE_OF_A_KIND;
		if (pairs > 1) return PokerHandType.TWO_PAIRS;
		if (pairs > 0) return PokerHandType.PAIR;
		return PokerHandType.NOTHING;
	}
}
