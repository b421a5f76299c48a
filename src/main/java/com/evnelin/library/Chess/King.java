package com.evnelin.library.Chess;

/** Implements the rules of king moves. Also contains a boolean hasMoved
  * which is important for position-wise legal moves. **/
public class King extends ChessPiece {
	public boolean hasMoved;
	
	@Override
	public void onMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		hasMoved = true;
	}
	
	@Override
	public boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		// Indexing assumes (toX,toY) lies inside the board arrays.
		if(curGame.isWall[toX][toY]) return false;
		int diffX = toX-fromX;
		int diffY = toY-fromY;
		// Standing still is not a move; any other step of at most one square in each axis is.
		if(diffX==0&&diffY==0) return false;
		if(Math.abs(diffX)>1||Math.abs(diffY)>1) return false;
		ChessPiece occupant = curGame.occupants[toX][toY];
		if(occupant==null||occupant.ownerID!=ownerID) return true;
		return false;
	}
}
