package com.evnelin.library.Chess;

/** This class has the rules for queens which is a combination of rook and bishop. **/
public class Queen extends ChessPiece {
	@Override
	public boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		// A queen move is legal if either the straight or the diagonal test passes.
		return Rook.isLegalRookMove(curGame,ownerID,fromX,fromY,toX,toY)||
				Bishop.isLegalBishopMove(curGame,ownerID,fromX,fromY,toX,toY);
	}
}
