/*
 * Tests knight jumps on a ChessGame board, checking only the target square, since a jump skips any
 * pieces in between.
 */
package com.evnelin.library.Chess;

/** Implements the rules of knight move **/
public class Knight extends ChessPiece {
	@Override
	public boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		if(curGame.isWall[toX][toY]) return false;
		int diffX = toX-fromX;
		int diffY = toY-fromY;
		// Empty branches let either L shape fall through to the occupant check; an offset such as
		// (2,2) returns false.
		if(Math.abs(diffX)==2&&Math.abs(diffY)==1) {
		} else if(Math.abs(diffX)==1&&Math.abs(diffY)==2) {
		} else return false;
		ChessPiece occupant = curGame.occupants[toX][toY];
		if(occupant==null||occupant.ownerID!=ownerID) return true;
		return false;
	}
}
