package com.evnelin.library.special.cards;

/**
 * Hand types in rank order. The rank indexes score tables such as Scoring.british.
 */
public enum PokerHandType {
	NOTHING("Nothing"),
	PAIR("Pair"),
	TWO_PAIRS("Two pairs"),
	THREE_OF_A_KIND("Three of a kind"),
	STRAIGHT("Straight"),
	FLUSH("Flush"),
	FULL_HOUSE("Full house"),
	FOUR_OF_A_KIND("Four of a kind"),
	STRAIGHT_FLUSH("Straight flush");

	private final String name;

	PokerHandType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return ordinal();
	}
}
