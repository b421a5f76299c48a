/*
 * Handles Ctrl+F, with either Control key, by toggling the fullscreen option and consuming the
 * key; every other key returns false and passes on down the chain.
 */
package com.evnelin.library.Input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.evnelin.library.Settings.Options;

public class GlobalInput extends InputAdapter {

	@Override
	public boolean keyDown(int keycode) {
		if ((Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT))) {

			switch (keycode) {
				case Keys.F:
					Options.fullscreen.set(!Options.fullscreen.value);
					return true;
			}
		}
		return false;
	}
}
