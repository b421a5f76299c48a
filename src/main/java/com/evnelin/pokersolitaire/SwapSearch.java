/*
 * Searches for a better arrangement of a 5x5 poker grid by swapping pairs of cells, breadth first,
 * and keeps only swaps that raise the score. The constructor must run first because it calls
 * State.initiate, which fills the static deck that State.get reads. performSearch takes states
 * from the front of activeStates and records them in oldStates, and expandState appends every
 * strictly better child not yet expanded. checkState keeps the highest-scoring state seen in
 * bestState, which performSearch returns.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.special.cards.Card;
import com.evnelin.library.special.cards.PokerHand;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.library.special.cards.PokerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SwapSearch {

	public State currentState;
	/**
	 * Arrangements already expanded; lookups match on card order only, because equals and hashCode
	 * ignore depth and score.
	 */
	public HashSet<State> oldStates;
	public List<State> activeStates;
	public State bestState;
	/**
	 * Number of the swap layer now being expanded; it starts at 0 for the initial state.
	 */
	public int depth;
	public int stateCount;

	public SwapSearch(PokerGridGame game) {

		State.initiate();
		oldStates = new HashSet<State>();
		activeStates = new ArrayList<State>();
		activeStates.add(new State(game));

		bestState = activeStates.get(0);
	}

	public State performSearch(int maxDepth) {

		long tempTime = System.currentTimeMillis();

		// Children are appended to the end, so the list stays ordered by depth and the loop works
		// layer by layer; it stops once maxDepth layers are done or no better state remains.
		while (depth < maxDepth && !activeStates.isEmpty()) {

			stateCount += 1;
			State state = activeStates.get(0);
			this.currentState = state;
			oldStates.add(state);
			expandState(state);
			activeStates.remove(0);

			// Advances depth when the next state belongs to a deeper layer; for example, once the
			// root (depth 0) is removed, its depth-1 children are next, so depth becomes 1.
			if (activeStates.isEmpty() || activeStates.get(0).depth > depth) {
				depth += 1;
			}
		}

		currentState = null;
		long timeTaken = System.currentTimeMillis() - tempTime;
		Log.d("STATES: " + stateCount, 1);
		Log.d("TIME: " + timeTaken + " ms", 1);
		return bestState;
	}

	protected void expandState(State state) {

		// Tries each unordered pair of the 25 cells once, 300 pairs in all.
		for (int i = 0; i < 24; i += 1) {
			for (int j = i + 1; j < 25; j += 1) {
				State newState = new State(state);
				newState.swap(i, j);

				// Only strict improvements are kept, so equal-scoring rearrangements are never
				// explored.
				if (!oldStates.contains(newState) && newState.score > state.score) {
					checkState(newState);
					activeStates.add(newState);
				}
			}
		}
	}

	protected void checkState(State state) {

		if (state.score > bestState.score) {
			bestState = state;
		}
	}

	public static class State {

		/**
		 * Cards indexed by suite and by value minus one, filled by initiate and shared by every
		 * State.
		 */
		public static Card[][] deck;
		/**
		 * Scratch list reused by each score call.
		 */
		public static List<Card> handCards = new ArrayList<Card>();
		/**
		 * Card codes for the 25 cells, each suite*13 + value-1, in the range 0 to 51.
		 */
		public IntArray cards = new IntArray(25);
		public int depth = 0;
		public int score = 0;

		public State(PokerGridGame game) {

			for (int i = 0; i < 5; i += 1) {
				for (int j = 0; j < 5; j += 1) {
					// Index i*5 + j holds grid[j][i], so each run of five consecutive entries
					// comes from one i of the grid.
					cards.add(toInt(game.grid[j][i]));
				}
			}
			score = score();
		}

		public State(State state) {

			cards.addAll(state.cards);
			depth = state.depth;
			// The copy keeps the parent's score until swap recomputes it.
			score = state.score;
		}

		public void swap(int a, int b) {

			cards.swap(a, b);
			depth += 1;
			score = score();
		}

		public static void initiate() {

			deck = new Card[4][13];

			for (int i = 0; i < 4; i += 1) {
				for (int j = 1; j < 14; j += 1) {
					deck[i][j - 1] = new Card(j, i);
				}
			}
		}

		public Card get(int x) {
			// Inverse of toInt: for code 27, suite is 27/13 = 2 and the deck index is 27%13 = 1,
			// which is value 2.
			return deck[x / 13][x % 13];
		}

		public int toInt(Card card) {
			return card.suite * 13 + card.value - 1;
		}

		public int score() {
			return score(false);
		}

		public int score(boolean log) {

			int total = 0;

			// first five hands are the rows, the last five the columns
			for (int i = 0; i < 10; i += 1) {
				handCards.clear();
				for (int j = 0; j < 5; j += 1) {
					if (i >= 5) {
						// Column hands use a stride of 5: for i = 7 the cards are at indices 2, 7,
						// 12, 17 and 22.
						handCards.add(get(cards.get(i - 5 + j * 5)));
					} else {
						handCards.add(get(cards.get(i * 5 + j)));
					}
				}

				if (log) {
					for (Card card : handCards) {
						System.out.print(card.toString().toUpperCase() + " ");
					}
					System.out.println();
				}

				// The hand comes from the libGDX pool and is freed after scoring, so no hand is
				// allocated per evaluation; its cards are cleared first because a pooled object
				// may still hold old cards.
				PokerHand hand = Pools.obtain(PokerHand.class);
				hand.cards.clear();
				hand.cards.addAll(handCards);
				PokerHandType type = PokerUtils.evaluateHand(hand);

				// Each hand type's rank indexes the Scoring.british table, and the values of the
				// ten hands are summed.
				total += Scoring.british[type.getRank()];

				Pools.free(hand);
			}

			return total;
		}

		@Override
		public int hashCode() {

			return cards.hashCode();
		}

		@Override
		public boolean equals(Object obj) {

			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			State other = (State) obj;
			if (cards == null) {
				if (other.cards != null)
					return false;
			} else if (!cards.equals(other.cards))
				return false;
			return true;
		}

	}
}
