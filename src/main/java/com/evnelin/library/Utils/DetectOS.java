/*
 * Reports which libGDX application type is running from Gdx.app and, on desktop, which operating
 * system, by matching fragments in a name string stored through setOSName. getPlatform and getOS
 * fold these checks into enum values.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class DetectOS {

    /**
     * The OS checks read this whenever isDesktop is true, so on desktop setOSName must run first
     * or they throw; matching is case-sensitive against lowercase fragments.
     */
    protected static String OS_Name;

    public static boolean isAndroid () {
        return Gdx.app.getType() == Application.ApplicationType.Android;
    } // ANDROID

    public static boolean isDesktop () {
        // A headless desktop counts as desktop, so getPlatform returns DESKTOP for it.
        return (isHeadlessDesktop() || Gdx.app.getType() == Application.ApplicationType.Desktop);
    } // DESKTOP

    public static boolean isApplet () {
        return Gdx.app.getType() == Application.ApplicationType.Applet;
    } // APPLET

    public static boolean isiOS () {
        return Gdx.app.getType() == Application.ApplicationType.iOS;
    } // IOS

    public static boolean isWebGL () {
        return Gdx.app.getType() == Application.ApplicationType.WebGL;
    } // WEBGL

    public static boolean isHeadlessDesktop () {
        return Gdx.app.getType() == Application.ApplicationType.HeadlessDesktop;
    } // HEADLESS

    // OS

    public static void setOSName (String OS_Name) {
        DetectOS.OS_Name = OS_Name;
    }

    public static boolean isWindows () {
        return (isDesktop() && (OS_Name.indexOf("win") >= 0));
    }// WINDOWS

    public static boolean isMac () {
        return isDesktop() && ((OS_Name.indexOf("mac") >= 0) || (OS_Name.indexOf("os x") >= 0));
    }// MAC

    public static boolean isUnix () {
        return isDesktop() && ((OS_Name.indexOf("nix") >= 0) || (OS_Name.indexOf("nux") >= 0) || (OS_Name.indexOf("aix") >= 0));
    }// UNIX

    public static boolean isSolaris () {
        return (isDesktop() && (OS_Name.indexOf("sunos") >= 0));
    }// SOLARIS

    public static Platform getPlatform () {
        return isDesktop() ? Platform.DESKTOP : isAndroid() ? Platform.ANDROID : isWebGL() ? Platform.HTML : isiOS() ? Platform.IOS : isApplet() ? Platform.APPLET : isHeadlessDesktop() ? Platform.DESKTOP : Platform.OTHER;
    }

    public static OS getOS () {
        // Checks run in this order, so a name matching several fragments gets the first match.
        return isWindows() ? OS.WINDOWS : isMac() ? OS.MAC : isUnix() ? OS.UNIX : isSolaris() ? OS.SOLARIS : OS.OTHER;
    }

    public static boolean isHandHeld () {
        return isAndroid() || isiOS();
    }

    public enum Platform {
        DESKTOP, ANDROID, HTML, IOS, APPLET, HEADLESS, OTHER;
    }

    public enum OS {
        WINDOWS, MAC, UNIX, SOLARIS, OTHER;
    }
}
