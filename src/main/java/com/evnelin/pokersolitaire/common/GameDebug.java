/*
 * Global static switches for debug behaviour and for showing the splash.
 */
package com.evnelin.pokersolitaire.common;

public class GameDebug {

	public static boolean debug = true;
	public static boolean doSplash = false;
}
