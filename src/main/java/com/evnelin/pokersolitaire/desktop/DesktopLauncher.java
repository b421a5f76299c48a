package com.evnelin.pokersolitaire.desktop;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evnelin.library.PlatformSpecifics.LaunchConfig;
import com.evnelin.library.PlatformSpecifics.LauncherDesktop;
import com.evnelin.pokersolitaire.common.ThisGame;

/**
 * Starts the game in a portrait window. Options: -fullscreen=yes|no, -localfiles=yes|no.
 */
public class DesktopLauncher extends LauncherDesktop {

	public static void main(String[] args) {
		Graphics.DisplayMode display = Lwjgl3ApplicationConfiguration.getDisplayMode();
		DesktopLauncher launcher = new DesktopLauncher();
		launcher.setup(args, display.width, display.height, 0);
		LaunchConfig config = launcher.makeConfig();

		Lwjgl3ApplicationConfiguration window = new Lwjgl3ApplicationConfiguration();
		window.setTitle(title);
		if (fullscreen) {
			window.setFullscreenMode(display);
		} else {
			window.setWindowedMode(height * 9 / 16, height);
		}

		new Lwjgl3Application(new ThisGame(config) {
			@Override
			public void create() {
				// The crash log's folders are found through Gdx.app and Gdx.files, which exist from
				// here on.
				setupCrashLogs();
				super.create();
			}
		}, window);
	}

	public LaunchConfig makeConfig() {
		title = "Poker Solitaire";
		LaunchConfig config = new LaunchConfig();
		config.fileIO = fileIO;
		config.OS = System.getProperty("os.name").toLowerCase();
		config.shortName = "pokersolitaire";
		config.longName = title;
		// The fullscreen that the command line or settings.dat asked for.
		config.commandFull = fullscreen;
		return config;
	}
}
