/*
 * Checks PokerUtils.evaluateHand on five-card hands written as rank-and-suit codes. evaluate
 * builds each Card from the rank's index in Card.VALUES plus one, so ranks start at 1, and from
 * the suit's index in Card.SUITES.
 */
package com.evnelin.library.special.cards;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerUtilsTest {

	/** "TD" is the ten of diamonds, as Card.toString writes it. */
	static PokerHandType evaluate(String cards) {
		PokerHand hand = new PokerHand();
		for (String card : cards.split(" ")) {
			// An unknown character gives indexOf -1, which means rank 0 or suit -1, with no error
			// raised here.
			hand.cards.add(new Card(Card.VALUES.indexOf(card.charAt(0)) + 1, Card.SUITES.indexOf(card.charAt(1))));
		}
		return PokerUtils.evaluateHand(hand);
	}

	@Test
	public void recognisesEveryHandType() {
		// One hand for each type, each built so that it holds no higher type.
		assertEquals(PokerHandType.NOTHING, evaluate("2C 7D 9S JH KC"));
		assertEquals(PokerHandType.PAIR, evaluate("2C 2D 5S 9H KC"));
		assertEquals(PokerHandType.TWO_PAIRS, evaluate("2C 2D 5S 5H KC"));
		assertEquals(PokerHandType.THREE_OF_A_KIND, evaluate("2C 2D 2S 9H KC"));
		assertEquals(PokerHandType.STRAIGHT, evaluate("9C TD JS QH KC"));
		assertEquals(PokerHandType.FLUSH, evaluate("2C 5C 9C JC KC"));
		assertEquals(PokerHandType.FULL_HOUSE, evaluate("2C 2D 2S 9H 9C"));
		assertEquals(PokerHandType.FOUR_OF_A_KIND, evaluate("2C 2D 2S 2H 9C"));
		assertEquals(PokerHandType.STRAIGHT_FLUSH, evaluate("5H 6H 7H 8H 9H"));
		// A royal flush is the highest straight flush: it unlocks and scores as one.
		assertEquals(PokerHandType.STRAIGHT_FLUSH, evaluate("TS JS QS KS AS"));
	}

	@Test
	public void aceCountsLowAndHighInStraightsButDoesNotWrap() {
		// The ace counts as both low and high. Ace-to-five in one suit is a straight flush.
		// J-Q-K-A-2 wraps around and 2-3-4-5-7 has a gap, so both score NOTHING.
		assertEquals(PokerHandType.STRAIGHT, evaluate("AC 2D 3S 4H 5C"));
		assertEquals(PokerHandType.STRAIGHT, evaluate("TC JD QS KH AC"));
		assertEquals(PokerHandType.STRAIGHT_FLUSH, evaluate("AD 2D 3D 4D 5D"));
		assertEquals(PokerHandType.NOTHING, evaluate("JC QD KS AH 2C"));
		assertEquals(PokerHandType.NOTHING, evaluate("2C 3D 4S 5H 7C"));
	}
}
