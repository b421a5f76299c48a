package com.evnelin.library.Chess;

/** This class has the abstract method isLegalMove, which is
  * implemented by all chess pieces.
  * **/
public abstract class ChessPiece {
	/** This ID is intended to determine who owns this piece. **/
	public int ownerID;
	
	/** Returns true if the piece can move to (toX,toY) given the current game state,
	  * assuming this piece is in (fromX,fromY). **/
	public abstract boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY);
	
	/** Is called when a chess piece moves from (fromX,fromY) to (toX,toY), given the
	  * current game state. **/
	public void onMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		// Does nothing by default. King, Pawn and Rook override it to record that they have moved.
		return;
	}
}
