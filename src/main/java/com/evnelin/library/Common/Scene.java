package com.evnelin.library.Common;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evnelin.library.UI.uiSystem;

/** This Scene class shall be extended by all major screens of the game. It includes the most typical Screen
 * features: initiate(), render(), removeInput(), dispose(), show() and hide(). **/
public abstract class Scene implements Screen {
	/**
	 * This is the input multiplexer where you should ideally add all of your input processors.
	 * 
	 * **/
	public InputMultiplexer sceneInputMulti=new com.badlogic.gdx.InputMultiplexer();;
	/**
	 * Default input processor of all scenes.
	 */
	public InputProcessor sceneInput = new InputAdapter() {
		@Override
		public boolean keyDown(int key) {
			// BACK (Android) and ESCAPE both go to confirmSceneBack and are consumed.
			if(key==Keys.BACK||key==Keys.ESCAPE) {
				confirmSceneBack();
				return true;
			} else return keyPressed(key);
		}
	};

	public Stage stage;

	public Scene() {
		super();
		stage=uiSystem.makeStage();
	}

	@Override
	public void show() {
		// initiate runs before input is attached, so no event reaches a scene that is not set up.
		initiate();
		receiveInput();
	}

	public void receiveInput() {
		// Inserting at index 0 puts each processor in front. The stage therefore sees events
		// before sceneInput, and this scene before the other game input.
		MainGame.controls.gameInput.addProcessor(0, sceneInputMulti);
		sceneInputMulti.addProcessor(0, sceneInput);
		if (stage!=null) sceneInputMulti.addProcessor(0, stage);
	}

	@Override
	public void hide() {
		// Input is removed before dispose, so no event reaches a disposed scene.
		removeInput();
		dispose();
	}

	/**
	 * Performs any initializations commonly associated with the start of a scene. This is called when a scene is
	 * shown, but before {@link #receiveInput} is called.
	 */
	public abstract void initiate();

	@Override
	public void render(float delta) {
		act(delta);
		if (stage!=null) stage.draw();
	}

	public void act(float delta) {
		if(stage!=null) stage.act(delta);
	}

	public Stage getStage() {
		return stage;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void resize(int width, int height) {
		// Only the viewport's screen size is stored; update() is not called, so the world size and
		// camera stay unchanged.
		stage.getViewport().setScreenWidth(width);
		stage.getViewport().setScreenHeight(height);
	}

	public void removeInput() {
		MainGame.controls.gameInput.removeProcessor(sceneInputMulti);
		// Taken out of sceneInputMulti too, so showing the scene again adds them only once.
		sceneInputMulti.removeProcessor(sceneInput);
		if (stage!=null) sceneInputMulti.removeProcessor(stage);
	}

    @Override
    public void dispose() {
    }

    /** Is called when a user wishes to go back in the scene but hasn't quite confirmed
     * exiting the scene yet. This is called when it may be appropriate to engage a 
     * confirmation dialog. If no dialog is deemed necessary, this method should only call
     * sceneBack. This method also handles when the user presses the BACK button on Android. **/
	public void confirmSceneBack() {
	    sceneBack();
	}

	/** Should be called when the user is confirmed to indeed want to exit this scene. **/
    public abstract void sceneBack();
	
	/**
	 * Callback method for keys pressed.
	 * 
	 * @param key
	 * @return whether to "eat" this input
	 */
	public boolean keyPressed(int key) {
	    return false;
	}
}
