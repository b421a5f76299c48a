/*
 * Checks isLegalMove for each piece on an 8 by 8 board that starts with no pieces and no walls.
 * put sets a piece's owner and places it at (x, y), returning it for the calls that follow.
 * isLegalMove takes the game, the start square and the target square.
 */
package com.evnelin.library.Chess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChessRulesTest {

	ChessGame game = new ChessGame();

	{
		// Fresh arrays replace whatever ChessGame holds, so only the pieces put here exist.
		game.occupants = new ChessPiece[8][8];
		game.isWall = new boolean[8][8];
	}

	<T extends ChessPiece> T put(T piece, int owner, int x, int y) {
		piece.ownerID = owner;
		game.occupants[x][y] = piece;
		return piece;
	}

	@Test
	public void slidingPiecesStopAtPiecesAndWallsAndCaptureEnemies() {
		Rook rook = put(new Rook(), 0, 0, 0);
		assertTrue(rook.isLegalMove(game, 0, 0, 0, 5));
		assertFalse(rook.isLegalMove(game, 0, 0, 3, 3));
		// Staying on the same square is not a move.
		assertFalse(rook.isLegalMove(game, 0, 0, 0, 0));
		put(new Pawn(), 1, 0, 3);
		assertTrue(rook.isLegalMove(game, 0, 0, 0, 3));
		// An enemy piece can be captured, but it blocks every square beyond it.
		assertFalse(rook.isLegalMove(game, 0, 0, 0, 5));
		put(new Pawn(), 0, 3, 0);
		// A square held by the mover's own side can't be taken.
		assertFalse(rook.isLegalMove(game, 0, 0, 3, 0));
		game.isWall[2][0] = true;
		// A wall square can't be entered.
		assertFalse(rook.isLegalMove(game, 0, 0, 2, 0));

		Bishop bishop = put(new Bishop(), 0, 2, 2);
		assertTrue(bishop.isLegalMove(game, 2, 2, 5, 5));
		assertTrue(bishop.isLegalMove(game, 2, 2, 0, 4));
		// (2,2) to (2,5) is a straight line, not a diagonal.
		assertFalse(bishop.isLegalMove(game, 2, 2, 2, 5));
		put(new Knight(), 1, 4, 4);
		assertTrue(bishop.isLegalMove(game, 2, 2, 4, 4));
		assertFalse(bishop.isLegalMove(game, 2, 2, 5, 5));

		Queen queen = put(new Queen(), 0, 7, 7);
		assertTrue(queen.isLegalMove(game, 7, 7, 7, 1));
		assertTrue(queen.isLegalMove(game, 7, 7, 5, 5));
		// The enemy knight at (4,4) blocks the diagonal to (3,3).
		assertFalse(queen.isLegalMove(game, 7, 7, 3, 3));
		// (7,7) to (5,6) is neither straight nor diagonal.
		assertFalse(queen.isLegalMove(game, 7, 7, 5, 6));
	}

	@Test
	public void steppingPiecesKeepTheirShapes() {
		King king = put(new King(), 0, 4, 4);
		assertTrue(king.isLegalMove(game, 4, 4, 5, 5));
		assertFalse(king.isLegalMove(game, 4, 4, 6, 4));
		put(new Pawn(), 0, 3, 4);
		assertFalse(king.isLegalMove(game, 4, 4, 3, 4));
		game.isWall[4][5] = true;
		assertFalse(king.isLegalMove(game, 4, 4, 4, 5));

		Knight knight = put(new Knight(), 0, 1, 0);
		put(new Pawn(), 0, 1, 1);
		// The knight jumps over its own pawn at (1,1).
		assertTrue(knight.isLegalMove(game, 1, 0, 2, 2));
		assertTrue(knight.isLegalMove(game, 1, 0, 3, 1));
		// Two straight steps are not a knight's shape.
		assertFalse(knight.isLegalMove(game, 1, 0, 1, 2));
		put(new Pawn(), 1, 0, 2);
		assertTrue(knight.isLegalMove(game, 1, 0, 0, 2));

		Pawn pawn = put(new Pawn(), 0, 6, 1);
		assertTrue(pawn.isLegalMove(game, 6, 1, 6, 2));
		// An unmoved pawn may step two squares, but it moves diagonally only onto an enemy.
		assertTrue(pawn.isLegalMove(game, 6, 1, 6, 3));
		assertFalse(pawn.isLegalMove(game, 6, 1, 7, 2));
		put(new Rook(), 1, 7, 2);
		assertTrue(pawn.isLegalMove(game, 6, 1, 7, 2));
		// onMove marks the pawn as moved even when the start and end squares are the same, which
		// takes away the double step.
		pawn.onMove(game, 6, 1, 6, 1);
		assertFalse(pawn.isLegalMove(game, 6, 1, 6, 3));
		Pawn enemy = put(new Pawn(), 1, 6, 6);
		// Owner 1's pawns move toward lower y.
		assertTrue(enemy.isLegalMove(game, 6, 6, 6, 4));
		assertFalse(enemy.isLegalMove(game, 6, 6, 6, 7));
		put(new Rook(), 0, 6, 5);
		// A pawn can't capture straight ahead.
		assertFalse(enemy.isLegalMove(game, 6, 6, 6, 5));
	}
}
