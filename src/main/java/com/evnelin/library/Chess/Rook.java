package com.evnelin.library.Chess;

/** This class has the isLegalMove methods of a rook. **/
public class Rook extends ChessPiece {
	/** Checks if movement of the rook from (fromX,fromY) to (toX,toY)
	  * is legal given the other pieces on board. **/
	public static boolean isLegalRookMove(ChessGame game,int ownerID,int fromX,int fromY,int toX,int toY) {
		int stepX = 0;
		int stepY = 0;
		
		if(toX==fromX) stepX = 0;
		else stepX = (toX-fromX)/Math.abs(toX-fromX);
		if(toY==fromY) stepY = 0;
		else stepY = (toY-fromY)/Math.abs(toY-fromY);
		
		// Both steps nonzero means a diagonal. After that check, a zero sum means both steps are
		// zero, i.e. no move at all.
		if(stepX*stepY!=0||stepX+stepY==0) return false;
		int curX = fromX;
		int curY = fromY;
		while(true) {
			if(curX==toX&&curY==toY) return true;
			curX += stepX;
			curY += stepY;
			ChessPiece occupant = game.occupants[curX][curY];
			if(game.isWall[curX][curY]) return false;
			if(occupant==null) continue;
			// Same as the bishop: only an enemy on the target square is a capture; any other
			// occupant blocks the path.
			if(curX==toX&&curY==toY&&occupant.ownerID!=ownerID) return true;
			break;
		}
		return false;
	}
	
	public boolean hasMoved;
	
	@Override
	public void onMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		hasMoved = true;
	}

	@Override
	public boolean isLegalMove(ChessGame curGame,int fromX,int fromY,int toX,int toY) {
		return isLegalRookMove(curGame,ownerID,fromX,fromY,toX,toY);
	}
}
