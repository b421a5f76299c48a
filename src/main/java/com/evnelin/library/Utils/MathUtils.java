/*
 * Static, stateless helpers for angles, min and max, clamping, random numbers, powers, rounding
 * and thousands formatting.
 */
package com.evnelin.library.Utils;

public class MathUtils {

    public static final float DEG2RAD = 0.017453292f;
    public static final float RAD2DEG = 57.29578f;

    public static float degToRad (float angle) {
        return angle * DEG2RAD;
    }

    public static float radToDeg (float angle) {
        return angle * RAD2DEG;
    }

    public static float max (float a, float b) {
        return (a > b) ? a : b;
    }

    public static float min (float a, float b) {
        return (a < b) ? a : b;
    }

    public static int max (int a, int b) {
        return (a > b) ? a : b;
    }

    public static int min (int a, int b) {
        return (a < b) ? a : b;
    }

    public static float clamp (float min, float d, float max) {
        // Argument order is (min, value, max): clamp(0, 7, 5) gives min(5, max(7, 0)) = 5.
        return min(max, max(d, min));
    }

    public static int clamp (int min, int d, int max) {
        return min(max, max(d, min));
    }

    public static float random (float min, float max) {
        // Equal bounds return min; reversed bounds are swapped by the recursive call.
        if (min < max)
            min += (float)Math.random() * (max - min);
        else if (max < min)
            return random(max, min);
        return min;
    }

    public static float random (float max) {
        return random(0, max);
    }

    public static float random () {
        return random(0, 1);
    }

    public static int randomInt (int min, int max) {
    	if (min <= max)
    		return (int)(Math.random() * (1 + max - min)) + min;// This rounds down
    	else
    		return randomInt(max, min);// For the human error, if min > max
    }

    public static int randomInt (int max) {
        return randomInt(0, max);
    }

    public static float power (float a, float b) {
        return (float)Math.pow(a, b);
    }

    public static int power (int a, int b) {
        int i;
        int c = 1;
        // Repeated multiplication; b of zero or less returns 1, and results past the int range
        // wrap.
        for (i = 0; i < b; i++) {
            c *= a;
        }
        return c;// use pow if b is too big!
    }

    public static int round (float a) {
        return Math.round(a);
    }

    public static int ceil (float a) {
        return (int)Math.ceil(a);
    }

    public static int floor (float a) {
        // Flooring differs from a plain int cast for negatives: -1.5 gives -2, not -1.
        return (int)Math.floor(a);
    }

    public static boolean between (float number, float below, float above) {
        return (number >= below && number <= above);
    }

    public static String decimalFormat (int number) {
        // Groups of three are built from the right: 1234567 keeps "567", then 1234 adds "234," and
        // 1 adds "1,", giving 1,234,567. Numbers below 1000 come back unchanged.
        String result = Integer.toString(number);
        if (number >= 1000) {
            result = result.substring(result.length() - 3);
        }
        char divider = ',';// Swap if you want points or commas, or you have a different language.
        while (number >= 1000) {
            number /= 1000;
            String s = Integer.toString(number);
            if (s.length() > 3) {
                result = s.substring(s.length() - 3) + divider + result;
            } else {
                result = s + divider + result;
            }
        }
        return result;
    }

    public static int randomSign () {
    	return (Math.random() > 0.5 ? 1 : -1);
    }

}
