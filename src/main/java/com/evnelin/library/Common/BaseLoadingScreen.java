package com.evnelin.library.Common;

import com.evnelin.library.Assets.Assets;

/** This class is prescribed as a loading screen by MainGame, during the load
  * of assets, after they have been queued. It keeps track of the boolean loaded
  * which  tells the MainGame when assets have been loaded and rendering of the
  * actual game can start. The initiate() method is here to be overridden if
  * you need to render something before the assets are loaded. By overriding
  * render() you can choose exactly what you want to render during loading. **/
public class BaseLoadingScreen {
	/** Tells the MainGame class when to stop rendering the loading
	 * screen and start rendering the actual game. **/
	public boolean loaded;
	/** Determines if this LoadingScreen instance comes from a dispose-
	  * resume scenario, i.e. when the game is paused and resumed, and the
	  * game expects assets to have been loaded upon return to the scene. **/
	public boolean resuming;
	
	/**
	 * A resuming screen makes MainGame skip loadComplete when loading finishes.
	 */
	public BaseLoadingScreen(boolean resuming) {
		this.resuming = resuming;
	}
	
	public BaseLoadingScreen() {
		this(false);
	}
	
	/** Is called right before the actual loading starts, i.e. the assets
	  * have been queued and manager.update will return false until all
	  * assets have been loaded. This is a good place to load any assets
	  * required in your loading screen implementation render method. **/
	public void initiate() {
	}
	
	/** Is responsible for rendering the loading screen to the screen, and
	  * possibly updates the boolean loaded which will return true when the
	  * assets have been loaded and the loading screen should stop being
	  * rendered. **/
	public void render(float delta) {
		// update() loads part of the queue and returns true once everything is loaded, so loaded
		// flips on the frame loading finishes.
		loaded = Assets.manager.update();
	}
}
