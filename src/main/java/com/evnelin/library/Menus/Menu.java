/*
 * Base class for menu scenes: initiate builds a full-screen table on the scene's stage, subclasses
 * then fill it in setupLayout, and they wire buttons that play a click sound and switch scene.
 */
package com.evnelin.library.Menus;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.Scene;

public abstract class Menu extends Scene {

	public Table table;

	/**
	 * Creates the full-screen table and lays it out
	 */
	@Override
	public void initiate() {
		table = new Table();
		table.setTransform(false);
		table.setFillParent(true);
		stage.addActor(table);

		// This runs last, so the table already exists and is on the stage when subclasses lay it
		// out.
		setupLayout();
	}

	@Override
	public void removeInput() {
		super.removeInput();
	}

	/** Sets up the table */
	public abstract void setupLayout();

	public void setupButton(Button btn, final Scene target){
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				MainGame.sounds.playSound(Sounds.defaultButtonSound);
				goToScene(target);
			}
		});
	}

	/**
	 * Protected so that a subclass can change how a button's target scene is reached.
	 */
	protected void goToScene(Scene target) {
		MainGame.setScene(target);
	}


}
