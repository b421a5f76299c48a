/*
 * Runs DesktopLauncher.setup with different arguments and display sizes, then checks the
 * fullscreen choice in makeConfig and the local-file choice in the shared file IO. settings.dat is
 * written in the working directory and deleted after each test.
 */
package com.evnelin.pokersolitaire.desktop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.PlatformSpecifics.LauncherDesktop;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class DesktopLauncherTest {

	DesktopLauncher launcher = new DesktopLauncher();

	@After
	public void removeSettings() {
		// Deleting the file keeps one test's settings from deciding fullscreen in another.
		new File("settings.dat").delete();
	}

	@Test
	public void commandLineAndSettingsFileChooseFullscreenAndLocalFiles() throws IOException {
		launcher.setup(new String[] {"-fullscreen=no", "-localfiles=yes"}, 1920, 1080, 0);
		assertTrue(LauncherDesktop.fileIO.useLocalFiles());
		assertFalse(launcher.makeConfig().commandFull);

		// An option without a value is skipped.
		launcher.setup(new String[] {"-fullscreen", "-fullscreen=yes"}, 1920, 1080, 0);
		// There is no -localfiles option in this call, so local files are off again: setup resets
		// the choice rather than keeping the one from the previous call.
		assertFalse(LauncherDesktop.fileIO.useLocalFiles());
		assertTrue(launcher.makeConfig().commandFull);

		// Without a fullscreen option, settings.dat beside the local files decides.
		Files.write(new File("settings.dat").toPath(), "soundOn=true\nfullscreen=false\n".getBytes());
		launcher.setup(new String[] {"-localfiles=yes"}, 1920, 1080, 0);
		assertFalse(launcher.makeConfig().commandFull);
		Files.write(new File("settings.dat").toPath(), "soundOn=true\nfullscreen=true\n".getBytes());
		launcher.setup(new String[] {"-localfiles=yes"}, 1920, 1080, 0);
		assertTrue(launcher.makeConfig().commandFull);
		// ... unless the display's shape rules fullscreen out.
		launcher.setup(new String[] {"-localfiles=yes"}, 1000, 1000, 0);
		assertFalse(launcher.makeConfig().commandFull);
	}
}
