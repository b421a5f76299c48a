package com.evnelin.library.Common;

/**
 * This class has public static fields that are accessible
 * everywhere in your application. These fields are generally
 * supposed to be edited within the library. You may need to
 * enable certain fields at certain times, but be sure to disable
 * them again when appropriate.
 */
public class Debug {
	/** Controls if an FPS counter will be shown. **/
	public static boolean showFPS = false;
	/** Enables logging statements throughout the app. **/
	public static boolean doLogs = true;
	/** Enables debug drawing in place of UI subclasses that support this. **/
	public static boolean debug = false;
	/** Turn the splash screen on or off. **/
	public static boolean doSplash = false;
	
}
