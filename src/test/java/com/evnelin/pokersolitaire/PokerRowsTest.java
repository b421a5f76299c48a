/*
 * Plays Row-by-Row through the real menu and input. Setup opens the mode and waits 1.5 s, by which
 * time the first row is expected to be dealt, one card to each lane. A card goes to a lane by
 * dragging it, tapping the lane, tapping the card and then the lane, or pressing NUM_1 plus the
 * lane. A lane refuses a card while any other lane is shorter.
 */
package com.evnelin.pokersolitaire;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.evnelin.library.Common.MainGame;

import org.junit.Before;
import org.junit.Test;

public class PokerRowsTest {

	PokerRows scene;

	@Before
	public void start() {
		HeadlessGame.start(true);
		click(button("Row-by-Row"));
		seconds(1.5f);
		scene = (PokerRows) MainGame.currentScene;
	}

	@Test
	public void dealsARowThenTakesCardsByDragTapAndKeysUntilFiveHandsScore() {
		assertArrayEquals(new int[] {1, 1, 1, 1, 1}, scene.game.pileSizes);
		// Starts at 5 because the first five cards are already dealt. Lane is i % 5 and the place
		// in the pile is i / 5, so i = 13 lands at index 2 of lane 3.
		for (int i = 5; i < 25; i++) {
			int lane = i % 5;
			CardUI card = scene.next;
			// The four kinds of input take turns by i % 4.
			if (i % 4 == 0) {
				drag(card, scene.cardLanes[lane]);
			} else if (i % 4 == 1) {
				click(scene.cardLanes[lane]);
			} else if (i % 4 == 2) {
				click(card);
				assertSame(card, scene.selected);
				click(scene.cardLanes[lane]);
			} else {
				key(Input.Keys.NUM_1 + lane);
			}
			assertSame(card.C, scene.game.piles.get(lane).get(i / 5));
			seconds(0.4f);
		}
		seconds(2);
		String texts = texts();
		for (int i = 1; i <= 5; i++) assertTrue(texts.contains("Hand " + i + "\n"));
		leaveResult("rows");
	}

	@Test
	public void aLaneRefusesACardWhileAnotherLaneIsShorter() {
		key(Input.Keys.NUM_1);
		CardUI waiting = scene.next;

		// Lane 0 now holds two cards while the other lanes hold one, so this key, the tap and the
		// drag are all expected to be refused, and the same card stays next.
		key(Input.Keys.NUM_1);
		click(scene.cardLanes[0]);
		drag(waiting, scene.cardLanes[0]);

		assertArrayEquals(new int[] {2, 1, 1, 1, 1}, scene.game.pileSizes);
		assertSame(waiting, scene.next);
		// Lane 1 is one of the shorter lanes, so it takes the waiting card.
		key(Input.Keys.NUM_2);
		assertArrayEquals(new int[] {2, 2, 1, 1, 1}, scene.game.pileSizes);
	}
}
