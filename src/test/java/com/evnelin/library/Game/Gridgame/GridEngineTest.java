/*
 * Tests the grid engine on a 4 by 2 level that is built fresh before each test: falling, moves
 * stopped by walls, undo and reset, layout by cell aspect ratio, a breadth-first search run in
 * steps, block removal, and state reload. TestGrid supplies a builder with plain GridSpecifics and
 * no graphics, so the engine runs without drawing, and step wraps a one-cell BlockMove. The @After
 * hook puts back the GridCons statics that some tests change, because every grid reads them.
 */
package com.evnelin.library.Game.Gridgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.evnelin.library.Game.Gridgame.Searchtree.BFS_Search;
import com.evnelin.library.Game.Gridgame.UI.BlockUI;
import com.evnelin.library.Game.Gridgame.UI.GridUI;
import com.evnelin.library.Game.Gridgame.UI.GridUIStyles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GridEngineTest {

	/** A caller's grid: the library's cells, blocks and walls, no UI. */
	static class TestGrid extends Grid {
		TestGrid(GridLevelData data) {
			super(data);
		}

		@Override
		protected GridBuilder makeGridBuilder() {
			return new GridBuilder(this) {
				@Override
				protected GridSpecifics makeSpecifics() {
					return new GridSpecifics(grid);
				}

				@Override
				protected GridUIStyles makeGraphics() {
					// No styles, so the grid is built without graphics.
					return null;
				}
			};
		}

		@Override
		protected void gameSpecificSetup() {
		}
	}

	Grid grid;
	Block a, b;

	@Before
	public void build() {
		Gdx.app = mock(Application.class);
		// 4 x 2 cells; a wall between (2,0) and (3,0); block A starts in the air at (0,1).
		GridLevelData data = new GridLevelData("test", 4, 2);
		// Blocks are given as x,y and the wall as the two cells it separates. B at (3,1) falls to
		// (3,0) just as A falls to (0,0).
		data.blockSetupData = new String[] {"0,1", "3,1"};
		data.wallSetupData = new String[] {"2,0,3,0"};
		// An empty line is skipped, as in the other lists.
		data.cellSetupData = new String[] {"1,0", ""};
		grid = new TestGrid(data);
		// The blocks list follows the order of blockSetupData.
		a = grid.blocks.get(0);
		b = grid.blocks.get(1);
	}

	@After
	public void defaults() {
		GridCons.nonStaticFamilies = false;
		GridCons.trackMoves = true;
		GridCons.cellAspectRatio = 1;
	}

	Move step(Block block, Direction dir) {
		return new BaseMoves.BlockMove(grid, block, dir, false);
	}

	@Test
	public void blocksFallMoveStopAtWallsAndUndo() {
		assertSame(grid.cells[0][0], a.getCell());
		assertSame(grid.cells[3][0], b.getCell());
		// A blocked first move leaves nothing to undo.
		assertFalse(grid.makeMove(step(b, Direction.LEFT), false));
		assertFalse(grid.history.undo(false));

		// A goes from (0,0) to (1,0) to (2,0) and then meets the wall.
		assertTrue(grid.makeMove(step(a, Direction.RIGHT), false));
		assertTrue(grid.makeMove(step(a, Direction.RIGHT), false));
		assertFalse(grid.makeMove(step(a, Direction.RIGHT), false));
		assertSame(grid.cells[2][0], a.getCell());

		// undo takes back only the last move.
		assertTrue(grid.history.undo(false));
		assertSame(grid.cells[1][0], a.getCell());
		// The first state is stored after the opening fall.
		assertTrue(grid.history.reset(false));
		assertSame(grid.cells[0][0], a.getCell());
	}

	@Test
	public void undoWorksWithoutTrackedMoves() {
		GridCons.trackMoves = false;
		// Undo restores the stored state even when moves aren't tracked.
		assertTrue(grid.makeMove(step(a, Direction.RIGHT), false));
		assertTrue(grid.history.undo(false));
		assertSame(grid.cells[0][0], a.getCell());
	}

	@Test
	public void cellsFitTheGridAtTheirAspectRatioAndAHiddenBlockStaysPut() {
		grid.ui = new GridUI(grid);
		grid.ui.setSize(400, 400);
		GridCons.cellAspectRatio = 3;
		// Cells here are three times as tall as wide, so the two rows fit in 400 only if the cell
		// width is at most about 66.7.
		assertTrue(grid.ui.getCellWidth() * 3 * grid.getHeight() <= 400);

		BlockUI block = new BlockUI(a) {
			@Override
			public void setupGraphics() {
			}
		};
		block.setPosition(5, 5);
		// A fade to the block's own cell hides it after a second of acting and leaves it at (5,5).
		block.performMove(a.getCell(), null, BlockUI.MoveType.FADE);
		block.act(1);
		assertFalse(block.isVisible());
		assertEquals(5, block.getX(), 0);
	}

	@Test
	public void searchFindsTheShortestSolutionWithoutTouchingTheHistory() {
		GridGoal goal = new GridGoal() {
			@Override
			public boolean checkGoal(GridState state) {
				// state.cells[0] is block A's cell, so the goal is A standing at (2,0).
				return state.cells[0] == grid.cells[2][0];
			}
		};
		BFS_Search search = new BFS_Search(grid, goal) {
			@Override
			protected List<Move> getPossibleMoves() {
				List<Move> moves = new ArrayList<Move>();
				for (Block block : grid.blocks) {
					moves.add(step(block, Direction.LEFT));
					moves.add(step(block, Direction.RIGHT));
				}
				return moves;
			}
		};

		// Run step by step, as a game would between frames.
		while (!search.performSearch(1)) {
		}

		// Two rights for A is the shortest path, written as the block followed by R. B can't move
		// left into the wall.
		assertEquals(2, search.bestSolution.moves.size());
		assertEquals("[" + a + "R, " + a + "R]", search.bestSolution.moves.toString());
		// The search leaves the live grid as it found it: A at (0,0), no moves in history, one
		// stored state, and both tracking flags true.
		assertFalse(goal.checkGoal(grid));
		assertSame(grid.cells[0][0], a.getCell());
		assertEquals(0, grid.history.moves.size());
		assertEquals(1, grid.history.states.size());
		assertTrue(GridCons.trackMoves && GridCons.enableUndoHistory);
	}

	/**
	 * The timeout ends the test if the fall never settles.
	 */
	@Test(timeout = 10000)
	public void aRemovedBlockLeavesItsFamilyAndTheRestFalls() {
		assertTrue(grid.makeMove(step(a, Direction.RIGHT), false));
		// DirectMove puts B at (1,1), on top of A at (1,0), so removing A leaves B unsupported.
		assertTrue(grid.makeMove(new BaseMoves.DirectMove(grid, b, grid.cells[1][1]), false));
		grid.gridBuilder.removeBlock(a);

		grid.performFall(false);

		// A's family goes with A, leaving one family, and B drops to (1,0).
		assertEquals(1, grid.families.size);
		assertSame(grid.cells[1][0], b.getCell());
	}

	@Test
	public void aBlockWithoutAFamilyKeepsNoneAfterAStateIsLoaded() {
		GridCons.nonStaticFamilies = true;
		// With nonStaticFamilies on, B is left without a family. Saving and loading the state
		// gives it none, and one family remains.
		b.setFamily((BlockFamily) null);
		GridState state = grid.getState();

		grid.loadState(state, false, false);

		assertNull(b.getFamily());
		assertEquals(1, grid.families.size);
	}
}
