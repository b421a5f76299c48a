package com.evnelin.pokersolitaire;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnelin.library.special.cards.Card;
import com.evnelin.pokersolitaire.common.Drawables;

/**
 * A card on screen. x and y are its slot: a grid cell, or a hand slot with y = 5.
 */
public class CardUI extends Image {

	public int x, y;
	public Card C;

	public CardUI(int x, int y, Card C) {
		super(Drawables.cards[C.suite][C.value]);
		this.x = x;
		this.y = y;
		this.C = C;
	}
}
