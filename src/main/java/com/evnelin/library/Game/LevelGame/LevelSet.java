/*
 * Groups level names under a set name and number; the levels array is stored as given, not copied.
 */
package com.evnelin.library.Game.LevelGame;

/** Level set / chapters, subworlds, etc.
 *
 */
public class LevelSet {

	public String name;
	public int nr;
	public String[] levels;

	public LevelSet(String name, int nr, String[] levels) {
		this.name = name;
		this.nr = nr;
		this.levels = levels;
	}

}
