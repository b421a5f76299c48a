/*
 * Base for purchase handlers: initialize, purchase and restore requests, and a completion callback
 * that receives the product identifier and whether it came from a restore.
 */
package com.evnelin.library.Services;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.HashMap;
import java.util.Map;

public abstract class IPurchaseManager {
	
	
	/**
	 * Maps a string key to an Action.
	 */
	public Map<String, Action> actions = new HashMap<String, Action>();
	
	
	public abstract void initialize();

	public abstract void requestPurchase(String identifer);
	
	public abstract void requestPurchaseRestore();


	/** Runs when a transaction has been completed. */
	public abstract boolean onCompletedTransaction(String identifier, boolean isRestoredTransaction);
	
}
