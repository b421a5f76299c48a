/*
 * Connects the purchase interface to a MobilePurchaseManager on Android or iOS and reports each
 * completed purchase or restore through onCompletedTransaction. Subclasses register offers with
 * addOffer, copy them into a store config with setupOffers, and implement the completion and
 * afterRestore callbacks. On any other OS, initialize leaves purchaseSystem null, so
 * requestPurchase and requestPurchaseRestore may only be called after initialize has run on
 * Android or iOS.
 */
package com.evnelin.library.Services.Android;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.evnelin.library.Services.IPurchaseManager;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.library.Utils.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class AndroidPayHandler extends IPurchaseManager {

	
	public static final String LOG = "PayHandler";
	
	private MobilePurchaseManager purchaseSystem;
	private List<Offer> offers = new ArrayList<Offer>();
	

	@Override
	public void initialize() {
		if (DetectOS.isAndroid()) {
			purchaseSystem = new MobilePurchaseManager(this);
			PurchaseObserver purchaseObserver = createPurchaseObserver(true);
			purchaseSystem.initializeIAPForAndroid(purchaseObserver);
		} else if (DetectOS.isiOS()) {
			initializeInAppBillingForIOS();
		}
	}

	public void initializeInAppBillingForIOS() {
		purchaseSystem = new MobilePurchaseManager(this);
		PurchaseObserver purchaseObserver = createPurchaseObserver(false);
		purchaseSystem.initializeIAPForIOS(purchaseObserver);
	}

	/**
	 * Only the Android observer asks for a restore as soon as the store is installed. On iOS,
	 * restores wait for an explicit requestPurchaseRestore. The error and cancel callbacks do
	 * nothing.
	 */
	private PurchaseObserver createPurchaseObserver(final boolean restorePurchaseAfterInstall) {
		PurchaseObserver purchaseObserver = new PurchaseObserver() {
			
			@Override
			public void handleRestore(Transaction[] transactions) {
				// Each restored transaction is reported with isRestoredTransaction true, and
				// afterRestore then runs once for the whole batch.
				Log.d("Restoring " + transactions.length +" transactions.");				
				for(int i = 0; i < transactions.length; i++){
					onCompletedTransaction(transactions[i].getIdentifier(), true);
				}
				afterRestore();
			}

			@Override
			public void handleRestoreError(Throwable e) {
			}

			@Override
			public void handleInstall() {				
				if(restorePurchaseAfterInstall){
					purchaseSystem.requestPurchaseRestore();
				}
			}

			@Override
			public void handleInstallError(Throwable e) {
			}

			@Override
			public void handlePurchase(Transaction transaction) {
				onCompletedTransaction(transaction.getIdentifier(), false);
			}

			@Override
			public void handlePurchaseError(Throwable e) {
			}

			@Override
			public void handlePurchaseCanceled() {
			}
		};

		return purchaseObserver;
	}
	

	@Override
	public void requestPurchase(String productString) {
		purchaseSystem.requestPurchase(productString);
	}
	
	@Override
	public void requestPurchaseRestore() {
		purchaseSystem.requestPurchaseRestore();
	}
	
	
	/**
	 * A consumable offer becomes CONSUMABLE and anything else becomes ENTITLEMENT. Duplicate ids
	 * are not checked.
	 */
	public void addOffer(boolean consumable, String id) {
		Offer newOffer = new Offer();
		newOffer.setType(consumable ? OfferType.CONSUMABLE : OfferType.ENTITLEMENT);
		newOffer.setIdentifier(id);
		offers.add(newOffer);
	}
	
	public void setupOffers (PurchaseManagerConfig config) {
		for (Offer offer : offers) {
			config.addOffer(offer);
		}
	}
	
	public abstract void afterRestore();

}
