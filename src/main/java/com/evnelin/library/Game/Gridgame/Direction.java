/*
 * Lists the four grid directions clockwise from UP, each with an index val and a one-letter
 * shortHand, and converts indexes, keycodes and characters into them.
 */
package com.evnelin.library.Game.Gridgame;

import com.badlogic.gdx.Input.Keys;

public enum Direction
{
    UP(0, "U"),
    RIGHT(1, "R"),
    DOWN(2, "D"),
    LEFT(3, "L");

    public final int val;
    /**
     * Indexed so that dirs[d.val] == d, which getDirection relies on.
     */
    public static Direction[] dirs = {UP, RIGHT, DOWN, LEFT};
    public final String shortHand;

    Direction(int val, String shortHand)
    {
        this.val = val;
        this.shortHand = shortHand;
    }

    public static Direction getDirection(int val)
    {
        // Negative values use their absolute value before wrapping: -5 becomes 5, and 5 % 4 = 1
        // gives RIGHT.
        int i = val < 0 ? val * -1 : val;
        return dirs[i % 4];
    }

    public static Direction opposite(Direction dir)
    {
        // Two quarter turns: UP (0) gives DOWN (2), and LEFT (3) gives (5 % 4) = 1, RIGHT.
        return getDirection((dir.val + 2) % 4);
    }

    public static Direction getDirectionFromKey(int keycode)
    {
        // Both WASD and the arrow keys are accepted; any other key gives null.
        switch(keycode)
        {
            case Keys.A:
            case Keys.LEFT:
                return LEFT;

            case Keys.D:
            case Keys.RIGHT:
                return RIGHT;

            case Keys.W:
            case Keys.UP:
                return UP;

            case Keys.S:
            case Keys.DOWN:
                return DOWN;

            default:
        }
        return null;
    }

    public static Direction getDirectionFromChar(char c)
    {
        for(Direction dir : dirs)
        {
            // Matches the case-sensitive letters U, R, D and L; any other character gives null.
            if(dir.shortHand.equals(c + ""))
            {
                return dir;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        return shortHand;
    }
}
