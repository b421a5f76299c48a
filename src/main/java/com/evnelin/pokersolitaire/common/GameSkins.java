/*
 * Builds the default skin from the JSON file that matches the current resolution tag, with regions
 * from GameGraphics.basic, so that atlas must be loaded first; fonts and button offsets are then
 * adjusted.
 */
package com.evnelin.pokersolitaire.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.UI.Skins.SkinManager;

public class GameSkins extends SkinManager {

	public void makeSkins(){
		super.makeSkins();

		defaultSkin = new Skin(Gdx.files.internal("spritemaps/defaultskin" + Graphics.resolution.tag +".json"), GameGraphics.basic);

		fixSkinFonts(defaultSkin, true);
		fixSkinButtonOffset(defaultSkin);
	}
}
