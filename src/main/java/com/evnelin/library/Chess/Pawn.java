/*
 * Tests pawn moves: ownerID picks the direction, hasMoved (set by onMove) blocks the two-square
 * first step, and a diagonal step needs an enemy on the target square.
 */
package com.evnelin.library.Chess;

/** Implements pawn moves. Also has a hasMoved boolean that
  * is important for position-wise legal moves. **/
public class Pawn extends ChessPiece {
	public boolean hasMoved;
	
	@Override
	public void onMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		hasMoved = true;
	}
	
	@Override
	public boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		if(curGame.isWall[toX][toY]) return false;
		ChessPiece occupant = curGame.occupants[toX][toY];
		// Owner 0 moves toward higher y, and every other owner moves toward lower y.
		int direction = ownerID==0? 1 : -1;
		if(toX==fromX) {
			if(toY==fromY+direction&&occupant==null) return true;
			if(hasMoved) return false;
			// The skipped square must be empty and not a wall.
			if(toY==fromY+(2*direction)&&!curGame.isWall[fromX][fromY+direction]&&
					curGame.occupants[fromX][fromY+direction]==null&&occupant==null)
				return true;
		} else if(Math.abs(toX-fromX)==1) {
			if(toY==fromY+direction&&occupant!=null&&occupant.ownerID!=ownerID) return true;
		}
		return false;
	}
}
