package com.badlogic.gdx.pay.android.googlebilling;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * STAND-IN for the Google Play billing store of gdx-pay, which comes only as an Android library.
 * It installs and answers as a store would for a buyer who never pays: every purchase is
 * cancelled and a restore restores nothing.
 */
public class PurchaseManagerGoogleBilling implements PurchaseManager {

	private PurchaseObserver observer;
	private PurchaseManagerConfig config;
	private final List<Transaction> purchases = new ArrayList<Transaction>();

	@Override
	public String storeName() {
		return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
		config = null;
	}

	@Override
	public void purchase(String identifier) {
		if (!installed()) {
			throw new GdxPayException("Store is not installed");
		}
		if (config.getOffer(identifier) == null) {
			observer.handlePurchaseError(new GdxPayException("No offer " + identifier));
		} else if (paid(identifier)) {
			Transaction transaction = new Transaction();
			transaction.setIdentifier(identifier);
			transaction.setStoreName(storeName());
			transaction.setPurchaseTime(new Date());
			// Only entitlements are owned, and so restored, later.
			if (config.getOffer(identifier).getType() != OfferType.CONSUMABLE) purchases.add(transaction);
			observer.handlePurchase(transaction);
		} else {
			observer.handlePurchaseCanceled();
		}
	}

	/** Whether the buyer pays for the offer: never. */
	protected boolean paid(String identifier) {
		return false;
	}

	@Override
	public void purchaseRestore() {
		if (!installed()) {
			throw new GdxPayException("Store is not installed");
		}
		observer.handleRestore(purchases.toArray(new Transaction[0]));
	}

	@Override
	public Information getInformation(String identifier) {
		return Information.UNAVAILABLE;
	}
}
