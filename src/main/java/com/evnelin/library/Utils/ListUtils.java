/*
 * Aggregation and random-pick helpers over lists, plus builders for arrays of consecutive
 * integers.
 */
package com.evnelin.library.Utils;

import java.util.List;

public class ListUtils {

    public static float sumFloat (List<Float> floats) {
        float sum = 0;
        for (float temp : floats)
            sum += temp;

        return sum;
    }

    public static float max (List<Float> floats) {
        // An empty list returns -Float.MAX_VALUE here (and Float.MAX_VALUE from min); NaN elements
        // never pass the comparison.
        float max = -Float.MAX_VALUE;
        for (float temp : floats) {
            if (max < temp)
                max = temp;
        }

        return max;
    }

    public static float min (List<Float> floats) {
        float min = Float.MAX_VALUE;
        for (float temp : floats) {
            if (min > temp)
                min = temp;
        }

        return min;
    }

    public static int sumInt (List<Integer> ints) {
        int sum = 0;
        for (int temp : ints)
            sum += temp;

        return sum;
    }

    public static <T> T getRandom (List<T> list) {
        // randomInt is inclusive at both ends, so size - 1 reaches every index; the list must not
        // be empty.
        return list.get(MathUtils.randomInt(list.size() - 1));
    }

    public static int[] makeIntArray (int a, int b) {
        // Fills a, a+1, ..., b-1: (3, 6) gives [3, 4, 5], and equal bounds give an empty array.
        int[] array = new int[b - a];
        for (int i = a; i < b; i++) {
            array[i - a] = i;
        }
        return array;
    }

    public static short[] makeShortArray (int a, int b) {
        short[] array = new short[b - a];
        for (short i = (short)a; i < b; i++) {
            array[i - a] = i;
        }
        return array;
    }
}
