package com.evnelin.pokersolitaire;

/**
 * Points per hand, indexed by PokerHandType.getRank().
 */
public class Scoring {

	/** British scoring: nothing, pair, two pairs, three of a kind, straight, flush, full house,
	 * four of a kind, straight flush. */
	public static final int[] british = {0, 1, 3, 6, 12, 5, 10, 16, 30};
}
