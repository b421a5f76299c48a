/*
 * Works out the desktop window size, the fullscreen choice and the texture size tier from the
 * display size, command-line options and a saved settings file, then sends standard error into a
 * crash log. Everything is kept in public static fields, so each step reads what an earlier step
 * wrote. setup runs setWindowSize first, so fullscreenPossible is known when arguments are parsed,
 * and it reads the settings file only when no fullscreen argument was given. setupCrashLogs is
 * called on its own after setup, because it relies on fileIO.
 */
package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.files.FileHandle;
import com.evnelin.library.Common.Cons;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

public class LauncherDesktop {

	public static String title = "Noname";
	
	/** Whether or not the game runs in fullscreen */
	public static boolean fullscreen;
	
	/** Whether or not fullscreen is possible, based on screen size */
	public static boolean fullscreenPossible;
	
	/** Whether or not the user used a commandline option to set fullscreen */
	public static boolean commandFull;
	
	public static int width;
	public static int height;
	/**
	 * Height divided by width, for example 1080 / 1920 = 0.5625.
	 */
	public static float aspectRatio;	
	
	/** Size of textures, all platforms */
	public static String size;
	
	/**
	 * Collects the text of earlier crash logs, appended to on every start that finds a non-trivial
	 * crash.log.
	 */
	public static FileHandle oldLogs;
	/**
	 * crash.log, which System.err is redirected into.
	 */
	public static FileHandle currentLog;
		
	public static FileIO_Desktop fileIO;
	
	
	
	
	
	public void setup(String[] args, int displayWidth, int displayHeight, float forceRatio) {
		
		setWindowSize(displayWidth, displayHeight, forceRatio);
				
		// Made first, so that "-localfiles" can set it.
		fileIO = new FileIO_Desktop();
		
		checkCommandline(args);
		
		// A fullscreen value read from the settings file is dropped when the window ratio does not
		// allow fullscreen, and it is not read at all when an argument already decided it.
		if (!commandFull && fileIO.useLocalFiles()) {
			fullscreen = getFullscreen();
			if (!fullscreenPossible) {
				fullscreen = false;
			}
		}
		// setupCrashLogs comes later, once the application has made Gdx.app and Gdx.files.
	}
	

	/**
	 * Reads the whole settings file and takes the first line that starts with the key "fullscreen"
	 * followed by "=". Boolean.parseBoolean makes any value other than "true" (ignoring case)
	 * false. A missing file, a read error, a close error or no matching line also gives false.
	 */
	protected static boolean getFullscreen() {
		String line;
		String[] split;
		String[] splitLine;
		boolean output = false;
		
		try {			
			if (!fileIO.useLocalFiles()) {
				return false;
			}
			BufferedReader br = new BufferedReader(new FileReader(Cons.settingsFilename));
			try {
		        StringBuilder sb = new StringBuilder();
		        line = br.readLine();

		        while (line != null) {
		            sb.append(line);
		            sb.append('\n');
		            line = br.readLine();
		        }
		        line = sb.toString();
		    } catch (IOException e) {
		    	return false;
		    } finally {
		        try {
					br.close();
				} catch (IOException e) {
					return false;
				}
		    }		
			split = line.split("\n");
			
			for (int i = 0; i < split.length; i++) {
				splitLine = split[i].split("=");
				if (splitLine.length > 1) {
					if (splitLine[0].equals("fullscreen")) {
						output = Boolean.parseBoolean(splitLine[1]);
						break;
					}
				}
			}
		} catch (FileNotFoundException e) {// No settings file
		
		}
		return output;
	}
	
	
	/**
	 * The display size is scaled by Cons.windowScale, and a positive forceRatio replaces the
	 * height with width * forceRatio. A ratio from 0.5 to 0.8 allows fullscreen. Otherwise the
	 * height is snapped: for width 1000 and height 400 (ratio 0.4) the height becomes 562, and for
	 * height 900 (ratio 0.9) it becomes 750. aspectRatio and fullscreenPossible still hold the
	 * values from before the snap.
	 */
	protected static void setWindowSize(int displayWidth, int displayHeight, float forceRatio) {
		float scale = Cons.windowScale;
		width = (int) (displayWidth * scale);
		height = (int) (displayHeight * scale);
		if (forceRatio > 0) {
			height = (int) (width * forceRatio);
		}
		aspectRatio = (float) height / width;
		fullscreenPossible = (aspectRatio <= 0.8f && aspectRatio >= 0.5f);
		
		if (!fullscreenPossible) {
			if (aspectRatio <= 0.5f) {
				float ratio = 9f / 16f;
				height = (int) (width * ratio);
			} else {
				float ratio = 3f / 4f;
				height = (int) (width * ratio);
			}
		}		
		
		setTextureSizes();
	}
	
	/**
	 * The tier is chosen by pixel count against 1350 * 450 = 607500. 1280x720 (921600) gives "H",
	 * and 800x600 (480000) gives "M".
	 */
	protected static void setTextureSizes() {
		size = "H";
		if (width * height <= 1350 * 450) {
			size = "M";
		}
	}
	
	/**
	 * Reads options of the form name=value. Names are matched ignoring case, and values
	 * yes/true/on or no/false/off are accepted; anything else is ignored. A later argument
	 * overrides an earlier one. "-fullscreen=yes" only turns fullscreen on if fullscreenPossible
	 * is already set.
	 */
	protected static void checkCommandline(String[] args) {
		String[] split;
		commandFull = false;
		
		for (String s : args) {
			split = s.split("=");
			// An option without a value is skipped like any other unknown value.
			if (split.length < 2) continue;
			
			if (split[0].equalsIgnoreCase("-fullscreen")) {
				if (split[1].equalsIgnoreCase("yes") || split[1].equalsIgnoreCase("true") || split[1].equalsIgnoreCase("on")) {
					fullscreen = fullscreenPossible;
					commandFull = true;
					
				} else if (split[1].equalsIgnoreCase("no") || split[1].equalsIgnoreCase("false") || split[1].equalsIgnoreCase("off")) {
					fullscreen = false;
					commandFull = true;
				}
			}
			
			if (split[0].equalsIgnoreCase("-localfiles")) {
				if (split[1].equalsIgnoreCase("yes") || split[1].equalsIgnoreCase("true") || split[1].equalsIgnoreCase("on")) {
					fileIO.useLocalFiles = true;
				} else if (split[1].equalsIgnoreCase("no") || split[1].equalsIgnoreCase("false") || split[1].equalsIgnoreCase("off")) {
					fileIO.useLocalFiles = false;
				}
			}
		}		
	}
	
	
	
	
	
	
	/**
	 * Makes sure crash.log exists and copies its old contents into all_crashes.log. It then points
	 * System.err at a new PrintStream on crash.log, which empties the file, so each run's errors
	 * replace the previous run's. Returns false if any step throws.
	 */
	protected static boolean setupCrashLogs () {
		boolean success = true;
		try {
			currentLog = fileIO.getConfigFile("crash.log");
			if (!currentLog.exists()) {
				currentLog.writeString("", true);
			}
			
			oldLogs = fileIO.getConfigFile("all_crashes.log");
			
			System.out.println("Save files stored at: " + fileIO.getFile("", false).file().getAbsolutePath());
			System.out.println("Config files and crash logs stored at: " + fileIO.getConfigFile("").file().getAbsolutePath());
			
			// Content of five characters or fewer is not archived.
			if (currentLog.exists() && currentLog.readString().length() > 5) {
				oldLogs.writeString(currentLog.readString() + "\n\n", true);
			}
			
			String errFile = fileIO.getConfigFile("crash.log").file().getAbsolutePath();			
			try {
				PrintStream err = new PrintStream(errFile);
				System.setErr(err);
				
			} catch (Exception e1) {
				System.out.println("WARNING! Cannot create proper crash logs!");
				System.out.println(errFile + " can not be created or written to!");
				
				// The first write replaces the file, and the second one appends to it.
				currentLog.writeString("Cannot create proper crash logs!", false);
				currentLog.writeString("\n" + errFile + " can not be created or written to!", true);
				
				success = false;
			}

		} catch (Exception e2) {
			System.out.println("WARNING! Cannot create proper crash logs!");
			success = false;
		}
		return success;
	}
	
}
