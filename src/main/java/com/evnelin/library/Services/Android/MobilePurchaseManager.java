package com.evnelin.library.Services.Android;

import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;

/**
 * Runs AndroidPayHandler's purchases through the store's gdx-pay PurchaseManager.
 */
public class MobilePurchaseManager {

	/** The store's purchase manager. The platform's launcher sets it before the pay handler is initialized. */
	public static PurchaseManager storeManager;

	private AndroidPayHandler handler;

	public MobilePurchaseManager(AndroidPayHandler handler) {
		this.handler = handler;
	}

	public void initializeIAPForAndroid(PurchaseObserver observer) {
		install(observer);
	}

	public void initializeIAPForIOS(PurchaseObserver observer) {
		install(observer);
	}

	/** Installs the store with the handler's offers; the observer hears of the install and of every purchase. */
	protected void install(PurchaseObserver observer) {
		PurchaseManagerConfig config = new PurchaseManagerConfig();
		handler.setupOffers(config);
		storeManager.install(observer, config, true);
	}

	public void requestPurchase(String identifier) {
		storeManager.purchase(identifier);
	}

	public void requestPurchaseRestore() {
		storeManager.purchaseRestore();
	}
}
