/*
 * Checks that a fling on a three-page PagedScrollPane, run through HeadlessGame's frame helpers,
 * snaps to the nearest page and fires the scroll callback once with that page.
 */
package com.evnelin.library.Extensions;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PagedScrollPaneTest {

	@Test
	public void aFlingEndsOnTheNearestPageOnce() {
		HeadlessGame.start(true);
		PagedScrollPane pane = new PagedScrollPane(0);
		Actor[] pages = new Actor[3];
		for (int i = 0; i < 3; i++) {
			pages[i] = new Actor();
			pages[i].setSize(300, 200);
		}
		pane.addPages(pages);
		pane.setSize(300, 200);
		stage().addActor(pane);
		final List<Actor> scrolledTo = new ArrayList<Actor>();
		pane.setOnScroll(new PagedScrollPane.ScrollRunnable() {
			@Override
			public void run(Actor newPage) {
				scrolledTo.add(newPage);
			}
		});
		// One frame lays the pane out before the fling.
		frames(1);

		// About 210 to the right: the second page's centre is nearest the view's.
		pane.fling(0.3f, -4500, 0);
		// One second lets the scroll settle, after which exactly one callback must have fired.
		seconds(1);

		assertEquals(1, scrolledTo.size());
		assertSame(pages[1], scrolledTo.get(0));
		assertSame(pages[1], pane.currentPage);
	}
}
