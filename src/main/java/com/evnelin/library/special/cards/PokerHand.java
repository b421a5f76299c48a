package com.evnelin.library.special.cards;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one hand. Public no-argument constructor, so it can be taken from Pools.
 */
public class PokerHand {

	public List<Card> cards = new ArrayList<Card>();
}
