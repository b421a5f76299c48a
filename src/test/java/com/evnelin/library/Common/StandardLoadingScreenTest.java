package com.evnelin.library.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evnelin.library.Assets.Assets;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Test;

public class StandardLoadingScreenTest {

	@Test
	public void showsProgressUntilTheQueuedAssetsAreLoaded() {
		HeadlessGame.start(true);
		// The caller's loading font and assets.
		Fonts.loadingFont = new BitmapFont();
		Assets.manager = new AssetManager();
		Assets.manager.load("spritemaps/cardsH.atlas", TextureAtlas.class);
		StandardLoadingScreen screen = new StandardLoadingScreen(false, false);
		screen.initiate();

		// The manager loads on a thread of its own, so frames run until it is done, for at most
		// ten seconds of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!screen.loaded && System.currentTimeMillis() < end) {
			UI.batch.begin();
			screen.render(1 / 60f);
			UI.batch.end();
		}

		assertTrue(screen.loaded);
		assertEquals("Loading 100%", screen.label.getText().toString());
		assertTrue(Assets.manager.isLoaded("spritemaps/cardsH.atlas"));
	}
}
