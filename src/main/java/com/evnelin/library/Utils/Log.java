/*
 * Debug logging through Gdx.app.log, gated by Debug.doLogs, with numbered placeholders filled from
 * varargs; every overload ends in debug and returns the message plus a newline.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Common.Debug;
import com.evnelin.library.Common.MainGame;

public class Log {

    public static String debug (String tag, String message, Object... args) {
        if (Debug.doLogs) {
            for (int i = 0; i < args.length; i++) {
                // %1 takes args[0], %2 args[1] and so on: "hp %1 of %2" with 3, 10 logs "hp 3 of
                // 10". Replacement happens only when logging is on, so otherwise the returned
                // string keeps its placeholders.
                message = message.replace("%" + (i + 1), args[i].toString());
            }
            Gdx.app.log(tag, message);
        }
        return message + "\n";
    }

    public static String d (String message, Object... args) {
        return debug(MainGame.gameShortName, message, args);
    }

    public static String d (Object message, Object... args) {
        return debug(MainGame.gameShortName, message.toString(), args);
    }

    public static String d () {
        return debug(MainGame.gameShortName, "Logged!");
    }

    public static String d (boolean message) {
        return debug(MainGame.gameShortName, Boolean.toString(message));
    }

    public static String d (int message) {
        return debug(MainGame.gameShortName, Integer.toString(message));
    }

    public static String d (float message) {
        return debug(MainGame.gameShortName, Float.toString(message));
    }

    public static String log (Object name, Object message, Object... args) {
        // The tag adds the runtime simple class name of name: passing this from a Player gives
        // gameShortName_Player.
        return debug(MainGame.gameShortName + "_" + name.getClass().getSimpleName(), message.toString(), args);
    }

}
