package com.evnelin.library.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.evnelin.library.Common.MainGame;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Test;

public class OptionWidgetsTest {

	@Test
	public void aButtonAndASliderStayInStepWithTheirOptionsAndTheSettingsFile() {
		HeadlessGame.start(true);
		Button sound = new Button(new Button.ButtonStyle());
		OptionWidgets.link(sound, Options.soundOn, true);
		assertFalse(sound.isChecked());
		Slider volume = new Slider(0, 1, 0.05f, false, new Slider.SliderStyle());
		OptionWidgets.link(volume, Options.soundVol);
		assertEquals(0.8f, volume.getValue(), 0.001f);

		sound.toggle();
		volume.setValue(0.3f);
		assertFalse(Options.soundOn.value);
		assertEquals(0.3f, MainGame.sounds.getSoundVol(), 0.001f);

		Options.soundOn.set(true);
		Options.soundVol.set(0.6f);
		assertFalse(sound.isChecked());
		assertEquals(0.6f, volume.getValue(), 0.001f);

		// What the widgets stored is read back from settings.dat by the next start: the button
		// stores only its own toggles, the slider every change of its value.
		HeadlessGame.start(false);
		assertFalse(Options.soundOn.value);
		assertEquals(0.6f, Options.soundVol.value, 0.001f);
		assertTrue(Options.musicOn.value);
	}
}
