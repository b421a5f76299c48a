package com.evnelin.library.special.cards;

/**
 * A playing card. value runs from 1 (ace) to 13 (king); suite from 0 to 3 (clubs, diamonds,
 * spades, hearts).
 */
public class Card {

	public static final String VALUES = "A23456789TJQK";
	public static final String SUITES = "CDSH";

	public int value;
	public int suite;

	public Card(int value, int suite) {
		this.value = value;
		this.suite = suite;
	}

	public char getValueChar() {
		return VALUES.charAt(value - 1);
	}

	public char getSuiteChar() {
		return SUITES.charAt(suite);
	}

	/**
	 * Value character then suite character, e.g. "TD" for the ten of diamonds.
	 */
	@Override
	public String toString() {
		return "" + getValueChar() + getSuiteChar();
	}
}
