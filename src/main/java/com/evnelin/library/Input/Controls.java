/*
 * Builds the input chain: a root multiplexer passes each event through the global key handler, the
 * screen and global UI stages, a blocking processor and then the game's own multiplexer, stopping
 * at the first processor that returns true. setup() must run before setGlobalInput or
 * getGlobalInput, since setup creates the multiplexers, and the uiSystem stages must already exist
 * when it does.
 */
package com.evnelin.library.Input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.evnelin.library.UI.uiSystem;

public class Controls {

	/**
	 * When true, inputBlock reports every event as handled, so gameInput gets nothing while the
	 * processors in front of it still receive input.
	 */
	public boolean blockInput = false;
	public InputProcessor inputBlock = new InputProcessor() {

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return blockInput;
		}

		@Override
		public boolean keyUp(int keycode) {
			return blockInput;
		}

		@Override
		public boolean keyTyped(char character) {
			return blockInput;
		}

		@Override
		public boolean keyDown(int keycode) {
			return blockInput;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			return blockInput;
		}

		@Override
		public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
			return blockInput;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return blockInput;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return blockInput;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {

			return blockInput;
		}
	};

	public InputMultiplexer mainInput;
	public InputMultiplexer gameInput;
	protected InputProcessor globalInput;

	public void setup() {

		mainInput = new InputMultiplexer();
		gameInput = new InputMultiplexer();

		/*
		 * mainInput order (first to receive input first): globalInput, screenStage, globalStage, inputBlock, gameInput
		 */

		mainInput.addProcessor(gameInput);
		// Each insert at index 0 goes in front of the earlier ones, so adding the processors in
		// reverse gives the order listed above.
		mainInput.addProcessor(0, inputBlock);
		mainInput.addProcessor(0, uiSystem.globalStage);
		mainInput.addProcessor(0, uiSystem.screenStage);

		// This runs after the stages are added, so the global processor ends up first of all.
		setGlobalInput(makeGlobalInput());

		// libGDX delivers events to the chain only after this call.
		Gdx.input.setInputProcessor(mainInput);

	}

	protected InputProcessor makeGlobalInput() {
		return new GlobalInput();
	}

	public void setGlobalInput(InputProcessor global) {
		// The installed processor is removed before the field changes, so a new one replaces it
		// and a repeated call with the same processor doesn't list it twice.
		mainInput.removeProcessor(globalInput);
		this.globalInput = global;
		mainInput.addProcessor(0, globalInput);
	}

	public InputProcessor getGlobalInput() {
		return globalInput;
	}

}
