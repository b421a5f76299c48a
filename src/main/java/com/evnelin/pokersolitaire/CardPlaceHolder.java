package com.evnelin.pokersolitaire;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnelin.pokersolitaire.common.Drawables;

/**
 * The empty frame of grid cell (x, y), found under a dropped card.
 */
public class CardPlaceHolder extends Image {

	public int x, y;

	public CardPlaceHolder(int x, int y) {
		super(Drawables.cardframe);
		this.x = x;
		this.y = y;
	}
}
