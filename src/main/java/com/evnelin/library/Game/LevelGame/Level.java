/*
 * Wraps one level's data; update(dt) is an empty hook for subclasses.
 */
package com.evnelin.library.Game.LevelGame;

public class Level {

	public LevelData lvlData;

	public Level() {
		this(null);
	}

	public Level(LevelData lvlData) {
		this.lvlData = lvlData;
	}

	/** Update the level */
	public void update(float dt) {

	}

}
