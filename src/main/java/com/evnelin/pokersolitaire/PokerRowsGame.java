/*
 * Holds the row-by-row state: a shuffled deck, one card list per pile and a matching count per
 * pile. initiate must run before placeCard or canPlace.
 */
package com.evnelin.pokersolitaire;

import com.evnelin.library.special.cards.Card;
import com.evnelin.library.special.cards.CardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PokerRowsGame {
	
	public List<Card> deck;
	public List<List<Card>> piles; 
	public int[] pileSizes;
	
	public void initiate(int nrOfRows) {
		deck = CardUtils.generateDeck();
		Collections.shuffle(deck);
		piles = new ArrayList<List<Card>>();
		pileSizes = new int[nrOfRows];
		for (int i=0; i<nrOfRows; i++) {
			piles.add(new ArrayList<Card>());
		}
	}
	
	public void placeCard(Card card, int nr) {
		piles.get(nr).add(card);
		pileSizes[nr]++;
	}
	
	/**
	 * A pile takes a card only when no pile is shorter, e.g. sizes [2,1,1,1,1] refuse pile 0 and
	 * allow pile 1.
	 */
	public boolean canPlace(int nr) {
		for (int i=0; i<pileSizes.length; i++) {
			if (pileSizes[i] < pileSizes[nr])
				return false;
		}
		return true;
	}
	 
	
}
