/*
 * Queues the card atlas for loading; when loading finishes, both static atlas fields point at it,
 * and only then are the shared Drawables built.
 */
package com.evnelin.pokersolitaire.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evnelin.library.Assets.Graphics;

public class GameGraphics extends Graphics {

	public static TextureAtlas basic, cards;

	@Override
	public void setup() {

		super.setup();
		this.load("cards");
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();

		basic = this.get("cards");
		cards = this.get("cards");

		Drawables.init();
	}
}
