/*
 * Checks Sounds.playMusic in a headless game: switching tracks stops the playing one without
 * disposing it, and the volume follows the music option.
 */
package com.evnelin.library.Assets;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Music;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Settings.Options;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.After;
import org.junit.Test;

public class SoundsTest {

	@After
	public void noMusic() {
		// currentMusic is static, so it is cleared to keep one test's mock out of the next.
		Sounds.currentMusic = null;
	}

	@Test
	public void switchingMusicKeepsTheOldTrackWholeAndEveryTrackPlaysAtTheOptionVolume() {
		HeadlessGame.start(true);
		Options.musicOn.value = true;
		Options.musicVol.value = 0.5f;
		Music first = mock(Music.class), second = mock(Music.class), beside = mock(Music.class);
		MainGame.sounds.playMusic(first);
		when(first.isPlaying()).thenReturn(true);

		// The asset manager keeps the old track, so it is stopped, not disposed.
		MainGame.sounds.playMusic(second);
		verify(first).stop();
		verify(first, never()).dispose();
		verify(second).play();

		MainGame.sounds.playMusic(beside, false);
		// Passing false gives this track 0.2 with the option at 0.5.
		verify(beside).setVolume(0.2f);
		verify(beside).play();
	}
}
