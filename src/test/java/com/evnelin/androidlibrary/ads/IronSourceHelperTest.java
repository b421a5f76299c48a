/*
 * Robolectric tests of IronSourceHelper built on a real activity, with Gdx.app and the global
 * stage mocked. Before each test, setUp clears IronSource's static fields by reflection, resets
 * MainGame.adPause and builds a fresh helper. The user closing an ad is modelled by draining the
 * main looper, and rewarded outcomes are checked as the one action posted to the mocked stage. The
 * last test drives AdHandler with stub HomeAds and AdSettings to check which ad a trigger picks
 * and when the ad clock resets.
 */
package com.evnelin.androidlibrary.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Ads.AdSettings;
import com.evnelin.library.Ads.HomeAds;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.UI.uiSystem;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IronSourceHelperTest {

	IronSourceHelper ads;
	Stage stage = mock(Stage.class);
	Action complete = mock(Action.class), aborted = mock(Action.class), failed = mock(Action.class);

	@Before
	public void setUp() throws IllegalAccessException {
		// The ad network keeps its state in static fields, which outlive a test: start afresh.
		for (Field field : IronSource.class.getDeclaredFields()) {
			field.setAccessible(true);
			// Booleans go back to false and every other field to null, so no load or listener from
			// an earlier test carries over.
			field.set(null, field.getType() == boolean.class ? false : null);
		}
		Gdx.app = mock(Application.class);
		uiSystem.globalStage = stage;
		// Tests read adPause after each show, so it has to start false.
		MainGame.adPause = false;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ads = new IronSourceHelper(activity, "appKey");
	}

	/** The user closes what is shown: the app's main looper runs. */
	static void userCloses() {
		// Runs every task already queued on the main looper, so callbacks the helper posted there
		// fire before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows a rewarded ad; the user closes it or the activity pauses; exactly the expected outcome is posted. */
	void rewarded(boolean pause, Action expected) {
		ads.showRewardedAd(complete, aborted, failed);
		if (pause) ads.onPause();
		userCloses();
		// verify together with verifyNoMoreInteractions proves that exactly one action was posted,
		// and clearInvocations lets the next call in the same test start counting from zero.
		verify(stage).addAction(expected);
		verifyNoMoreInteractions(stage);
		clearInvocations(stage);
	}

	@Test
	public void interstitialLoadsOnRequestAndPausesTheGameUntilClosed() {
		// With both flags false nothing is preloaded, so the first showAd fails but starts a load,
		// and the ad is ready right after.
		ads.initiate(false, false);
		assertFalse(ads.hasAdLoaded());
		assertFalse(ads.showAd());
		assertTrue(ads.hasAdLoaded());

		assertTrue(ads.showAd());
		// Showing sets the global adPause, the close on the looper clears it, and an ad is loaded
		// again for the next show.
		assertTrue(MainGame.adPause);
		userCloses();
		assertFalse(MainGame.adPause);
		assertTrue(ads.hasAdLoaded());

		// Nothing shows while the activity is paused.
		ads.onPause();
		// While the activity is paused, showAd still returns true but adPause stays false, so
		// nothing was put on screen.
		assertTrue(ads.showAd());
		assertFalse(MainGame.adPause);
		ads.onResume();
		assertTrue(ads.showAd());
		assertTrue(MainGame.adPause);
		// The offerwall is only opened and drained here, and no outcome is asserted.
		ads.showOfferwall();
		userCloses();
	}

	@Test
	public void rewardedAdPostsExactlyOneOutcome() {
		// Before initiate no rewarded ad is loaded, so the failure action is posted.
		rewarded(false, failed);

		ads.initiate(true, true);
		assertTrue(ads.hasAdLoaded());
		assertTrue(ads.hasRewardedAdLoaded());
		rewarded(false, complete);
		// Pausing the activity while the rewarded ad is up posts the abort action instead of the
		// completion one.
		rewarded(true, aborted);
	}

	@Test
	public void adHandlerGivesHomeAdsTheFirstChanceThenShowsTheNetworkAd() {
		final boolean[] homeAdShown = {false};
		HomeAds homeAds = new HomeAds() {
			@Override
			public int triggerAds(int[] values) {
				// A non-null values array asks for a rating, while null yields NOTHING and leaves
				// the turn to the network ad.
				return values != null ? ASK_FOR_RATE : NOTHING;
			}

			@Override
			public boolean showAd(AdHandler adHandler, int result, int[] values) {
				return homeAdShown[0] = true;
			}
		};
		AdHandler handler = new AdHandler(new AdSettings(true, false) {
			@Override
			public boolean showAdNow(AdHandler handler, int[] values) {
				// The network ad is due only once the clock passes 60.
				return handler.getAdclock() > 60;
			}
		}, ads, homeAds);
		handler.initiate();
		assertTrue(handler.isAdLoaded());

		// With the clock at 100 and values given, the home ad wins. No network ad pauses the game,
		// yet the clock still resets to 0.
		handler.addToAdclock(100);
		handler.triggerAd(new int[1]);
		assertTrue(homeAdShown[0]);
		assertFalse(MainGame.adPause);
		assertEquals(0, handler.getAdclock(), 0);

		// null values with the clock at 0 is not past 60, so nothing shows.
		handler.triggerAd(null);
		assertFalse(MainGame.adPause);
		handler.addToAdclock(100);
		// At 100 with null values the home ad declines, so the network ad shows, pauses the game
		// and resets the clock.
		handler.triggerAd(null);
		assertTrue(MainGame.adPause);
		assertEquals(0, handler.getAdclock(), 0);
	}
}
