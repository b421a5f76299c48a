/*
 * Completes every purchase at once without a store, running the action registered for the product.
 */
package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Services.IPurchaseManager;
import com.evnelin.library.UI.uiSystem;

public class DummyPurchaseManager extends IPurchaseManager {

	@Override
	public void initialize() {

	}

	@Override
	public void requestPurchase(String productID) {
		// The purchase is reported as a new purchase, not a restore.
		onCompletedTransaction(productID, false);
	}

	@Override
	public void requestPurchaseRestore() {

	}

	@Override
	public boolean onCompletedTransaction(String productID, boolean restoring) {
		if (!restoring) {
			// actions is the inherited product-to-action map; an unknown id adds nothing, and
			// restores never run actions.
			Action A = actions.get(productID);
			if (A != null)
				uiSystem.globalStage.addAction(A);
		}
		return false;
	}

}
