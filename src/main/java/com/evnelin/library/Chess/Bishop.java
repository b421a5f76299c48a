package com.evnelin.library.Chess;

/** Implements bishop rules with an isLegalMove function. **/
public class Bishop extends ChessPiece {

	/** Checks if movement of the bishop from (fromX,fromY) to (toX,toY)
	  * is legal given the other pieces on board. **/
	public static boolean isLegalBishopMove(ChessGame game,int ownerID,int fromX,int fromY,int toX,int toY) {
		// A move along the same column is never a bishop move. Returning here also keeps the step
		// division below from dividing by zero.
		if(toX == fromX) return false;

		int stepX = (toX-fromX)/Math.abs(toX-fromX);
		if(toY == fromY) return false;
		
		int stepY = (toY-fromY)/Math.abs(toY-fromY);
		if(Math.abs(toX-fromX)==Math.abs(toY-fromY)) {
			int curX = fromX;
			int curY = fromY;
			while(true) {
				if(curX==toX&&curY==toY) return true;
				curX += stepX;
				curY += stepY;
				ChessPiece occupant = game.occupants[curX][curY];
				if(game.isWall[curX][curY]) return false;
				if(occupant==null) continue;
				// A piece on the path ends it. Only an enemy piece on the target square counts as
				// a capture; anything else blocks.
				if(curX==toX&&curY==toY&&occupant.ownerID!=ownerID) return true;
				break;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean isLegalMove(ChessGame game,int fromX,int fromY,int toX,int toY) {
		return isLegalBishopMove(game,ownerID,fromX,fromY,toX,toY);
	}
}
