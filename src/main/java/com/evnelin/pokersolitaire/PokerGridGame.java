/*
 * Holds one round of a 5x5 poker grid solitaire: a shuffled deck, a grid of placed cards and a
 * hand dealt five cards from the deck top. initiate must run before any other call, since it
 * creates all three fields. placeCard moves a hand card onto the grid and draws its replacement,
 * and score totals a points value for each of the ten lines.
 */
package com.evnelin.pokersolitaire;

import com.evnelin.library.special.cards.Card;
import com.evnelin.library.special.cards.CardUtils;
import com.evnelin.library.special.cards.PokerHand;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.library.special.cards.PokerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PokerGridGame
{
	public List<Card> deck;
	public Card[][] grid;
	public List<Card> hand;

	public void initiate()
	{
		deck = CardUtils.generateDeck();
		Collections.shuffle(deck);
		grid = new Card[5][5];
		hand = new ArrayList<>();
		for(int k = 0; k < 5; k++)
		{
			hand.add(deck.remove(0));
		}
	}

	public Card placeCard(Card card, int x, int y)
	{
		hand.remove(card);
		grid[x][y] = card;
		// Returns the replacement card so the caller can show it; this throws if the deck is
		// already empty.
		return drawCard();
	}

	public Card drawCard()
	{
		Card card = deck.remove(0);
		hand.add(card);
		return card;
	}

	public void swap(int x1, int y1, int x2, int y2)
	{
		Card b = grid[x1][y1];
		grid[x1][y1] = grid[x2][y2];
		grid[x2][y2] = b;
	}

	public int score()
	{
		int score = 0;

		// indices 0-4 are rows, 5-9 are columns
		List<Card> cards = new ArrayList<Card>();
		// i below 5 fixes the second grid index at i, and i from 5 up fixes the first index at i -
		// 5; for example, i = 7 reads grid[2][0] to grid[2][4].
		for(int i = 0; i < 10; i++)
		{
			cards.clear();
			for(int t = 0; t < 5; t++)
			{
				if(i >= 5) cards.add(grid[i - 5][t]);
				else cards.add(grid[t][i]);
			}

			PokerHand ph = new PokerHand();
			ph.cards.addAll(cards);

			PokerHandType pt = PokerUtils.evaluateHand(ph);
			score += Scoring.british[pt.getRank()];
		}

		return score;
	}
}
