package com.evnelin.library.Common;

/**
 * This class has public static fields that are accessible
 * everywhere in your application. These fields are generally
 * allowed to be edited within the library.
 */
public class Cons {
	/* Window proportions:: */
	/**  Do not change unless you know what you are doing! **/
	public static float windowScale = 0.8f;
	/**  Do not change unless you know what you are doing! **/
	public static float maxAspectRatio = 0.8f;
	/**  Do not change unless you know what you are doing! **/
	public static float minAspectRatio = 0.5f;
	/* Save: */
	public static String settingsFilename = "settings.dat";
	/**
	 * This must stay declared above savepath, whose initializer reads it.
	 */
	public static String savename = "savefile";
	/**
	 * Evaluated once when Cons is initialized, e.g. "save/savefile". Later changes to savename do
	 * not update it.
	 */
	public static String savepath = "save"+"/"+savename;
	public static int nrOfProfiles = 3;
	public static boolean encryptSave = false;
	/* Dialogs: */
	/** Default time that a bwDialog toast instance is on screen. **/
	public static float defaultToastTime = 1.5f;
	/** Default number of seconds it takes to fade in/out a bwDialog, upon show/close. **/
	public static float dialogFadeTime = 0.25f;
	/** Default opacity of black cover when modal dialogs are on screen [0...1] **/
	public static float dialogBlackCoverAlpha = 0.5f;
	/** Default button sticky time after being swiped from in seconds. **/
	public static float defaultButtonStickyTime = 0.3f;
	/* Game loop:: */
	/**  Do not change unless you know what you are doing! **/
	public static boolean continousRender = true;
	/** Whether MainGame uses the StandardLoadingScreen while assets load. **/
	public static boolean doLoadingScreen = false;
}
