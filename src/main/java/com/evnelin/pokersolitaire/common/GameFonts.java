/*
 * Publishes the default skin's "white" font family as a static field when the font families are
 * set up.
 */
package com.evnelin.pokersolitaire.common;

import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.UI.Skins.SkinManager;

public class GameFonts extends Fonts {

	public static Fonts.FontFamily white;

	@Override
	public void setupFontFamilies() {
		white = SkinManager.defaultSkin.get("white", Fonts.FontFamily.class);
	}
}
