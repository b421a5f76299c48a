/*
 * Runs AndroidPayHandler against a Google billing purchase manager whose paid answer each test
 * chooses, and logs the handler's callbacks into events in order. onAndroid mocks Gdx.app to
 * report Android and registers one entitlement and one consumable. install then builds the store,
 * sets it as MobilePurchaseManager.storeManager and initializes the handler. The tests expect one
 * restore as soon as the store is installed, and a completed purchase only when paid returns true.
 */
package com.evnelin.library.Services.Android;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AndroidPayHandlerTest {

	/**
	 * The callbacks are logged as strings, so the whole order can be checked at once through
	 * toString.
	 */
	List<String> events = new ArrayList<String>();
	/**
	 * Holds the config the handler passed to install, so a test can read the offer types from it.
	 */
	PurchaseManagerConfig installed;

	AndroidPayHandler handler = new AndroidPayHandler() {
		@Override
		public void afterRestore() {
			events.add("afterRestore");
		}

		@Override
		public boolean onCompletedTransaction(String identifier, boolean restored) {
			events.add(identifier + (restored ? " restored" : " bought"));
			return true;
		}
	};

	/** The store stand-in; only a test makes it pay. */
	class Store extends PurchaseManagerGoogleBilling {
		boolean pays;

		@Override
		public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetch) {
			installed = config;
			// The real install still runs, with the same config that was captured.
			super.install(observer, config, autoFetch);
		}

		@Override
		protected boolean paid(String identifier) {
			return pays;
		}
	}

	@Before
	public void onAndroid() {
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
		// The flag picks the type: false gives an ENTITLEMENT and true a CONSUMABLE, as the
		// asserts below check.
		handler.addOffer(false, "no_ads");
		handler.addOffer(true, "coins");
	}

	void install(boolean pays) {
		Store store = new Store();
		store.pays = pays;
		MobilePurchaseManager.storeManager = store;
		// Runs after onAndroid has added both offers, which the config captured in installed is
		// expected to list.
		handler.initialize();
	}

	@Test
	public void installsWithTheOffersAndRestoresOnceButAnUnpaidPurchaseCompletesNothing() {
		install(false);
		assertEquals(OfferType.ENTITLEMENT, installed.getOffer("no_ads").getType());
		assertEquals(OfferType.CONSUMABLE, installed.getOffer("coins").getType());
		assertEquals("[afterRestore]", events.toString());

		handler.requestPurchase("no_ads");
		handler.requestPurchaseRestore();
		// The unpaid purchase logs nothing, and the restore logs only a second afterRestore.
		assertEquals("[afterRestore, afterRestore]", events.toString());
	}

	@Test
	public void aPaidPurchaseCompletesAndIsRestoredLater() {
		install(true);
		handler.requestPurchase("no_ads");
		handler.requestPurchase("coins");
		handler.requestPurchaseRestore();
		// Both paid purchases complete as bought, but the restore reports only no_ads, the
		// entitlement, and not coins, the consumable; afterRestore follows.
		assertEquals("[afterRestore, no_ads bought, coins bought, no_ads restored, afterRestore]", events.toString());
	}
}
