/*
 * Builds the shared scene2d drawables from the texture atlases: menu icons come from
 * GameGraphics.basic, and card faces, frames, buttons, cells and backgrounds come from
 * GameGraphics.cards. Every field is static and stays null until init runs, which
 * GameGraphics.onLoadComplete calls after both atlases are assigned. Plain images become
 * SpriteDrawable. Stretchable frames become NinePatchDrawable, built from the atlas's nine-patch
 * regions, which keep their corners at size while the middle stretches.
 */
package com.evnelin.pokersolitaire.common;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evnelin.library.special.cards.Card;
import com.evnelin.library.special.cards.CardUtils;

import java.util.List;

public class Drawables {

	/**
	 * Card faces indexed by [suite][value]; the second dimension has 14 slots so a card's value
	 * can be used directly as the index.
	 */
	public static Drawable[][] cards;
	public static Drawable cellA, cellB, cellC;
	public static Drawable cardLane;
	public static SpriteDrawable deck;
	public static SpriteDrawable pokerWindow, pokerWindowL;
	public static Drawable pokerButton, pokerButtonL_up, pokerButton_down, pokerButtonL_down;
	public static Drawable  cardframe;
	public static Drawable icon_home, icon_stats, icon_achievement, icon_leaderboard, icon_back, icon_menuA, icon_menuB,
	icon_rate, icon_ads, icon_help, icon_settingsA, icon_settingsB, pokerTitle;

	public static Drawable pokerRingLight, pokerRingDark, pokerRingSmall, pokerFrame,background;


	public static void init() {

		icon_home = new SpriteDrawable(GameGraphics.basic.createSprite("icon_home"));
		icon_stats = new SpriteDrawable(GameGraphics.basic.createSprite("icon_stats"));
		icon_achievement = new SpriteDrawable(GameGraphics.basic.createSprite("icon_achievement"));
		icon_leaderboard = new SpriteDrawable(GameGraphics.basic.createSprite("icon_leaderboard"));
		icon_back = new SpriteDrawable(GameGraphics.basic.createSprite("icon_back"));
		icon_menuA = new SpriteDrawable(GameGraphics.basic.createSprite("icon_menuA"));
		icon_menuB = new SpriteDrawable(GameGraphics.basic.createSprite("icon_menuB"));
		icon_help = new SpriteDrawable(GameGraphics.basic.createSprite("icon_help"));
		icon_settingsA = new SpriteDrawable(GameGraphics.basic.createSprite("icon_settingsA"));
		icon_settingsB = new SpriteDrawable(GameGraphics.basic.createSprite("icon_settingsB"));
		icon_rate = new SpriteDrawable(GameGraphics.basic.createSprite("icon_rate"));
		icon_ads = new SpriteDrawable(GameGraphics.basic.createSprite("icon_ads"));

		pokerTitle = new SpriteDrawable(GameGraphics.cards.createSprite("title"));
		cardframe = new NinePatchDrawable(GameGraphics.cards.createPatch("emptyframe"));
		pokerWindow = new SpriteDrawable(GameGraphics.cards.createSprite("window"));
		pokerWindowL = new SpriteDrawable(GameGraphics.cards.createSprite("windowL"));
		pokerButton = new SpriteDrawable(GameGraphics.cards.createSprite("button1"));
		pokerButton_down = new SpriteDrawable(GameGraphics.cards.createSprite("button1_down"));
		pokerButtonL_up = new SpriteDrawable(GameGraphics.cards.createSprite("button2_up"));
		pokerButtonL_down = new SpriteDrawable(GameGraphics.cards.createSprite("button2_down"));

		deck = new SpriteDrawable(GameGraphics.cards.createSprite("deck"));
		cards = new Drawable[4][14];
		// This local list shadows the static deck field assigned just above, so the field keeps
		// the deck sprite.
		List<Card> deck = CardUtils.generateDeck();

		for (Card card : deck) {
			// Each face region is looked up by the card's value character followed by its suite
			// character.
			cards[card.suite][card.value] = new SpriteDrawable(GameGraphics.cards.createSprite(String.valueOf(card.getValueChar())
					+ card.getSuiteChar()));
		}

		cellA = new NinePatchDrawable(GameGraphics.cards.createPatch("cellA"));
		cellB = new NinePatchDrawable(GameGraphics.cards.createPatch("cellB"));
		cellC = new NinePatchDrawable(GameGraphics.cards.createPatch("cellC"));

		cardLane = new NinePatchDrawable(GameGraphics.cards.createPatch("cardlane"));


		pokerRingLight = new SpriteDrawable(GameGraphics.cards.createSprite("ringBtn_up"));
		pokerRingDark = new SpriteDrawable(GameGraphics.cards.createSprite("ringBtn_down"));
		pokerRingSmall = new SpriteDrawable(GameGraphics.cards.createSprite("ring_small"));
		pokerFrame = new SpriteDrawable(GameGraphics.cards.createSprite("board"));
		background = new SpriteDrawable(GameGraphics.cards.createSprite("bg"));
	}
}
