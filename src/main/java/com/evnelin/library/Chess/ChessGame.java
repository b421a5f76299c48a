package com.evnelin.library.Chess;

import com.badlogic.gdx.utils.Array;

/** This class is a container for all pieces. Pieces are given
 * this class when asked if a move from (x1,y1) to (x2,y2) is legal.
 */
public class ChessGame {
	/**
	 * Indexed [x][y] like isWall; null marks an empty square.
	 */
	public ChessPiece[][] occupants;
	public boolean[][] isWall;
	public Array<ChessPiece> allPieces;
}
