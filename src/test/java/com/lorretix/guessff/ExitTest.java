/*
 * Checks entry 1 of the options dialog with a connected network. The first time, it shows the
 * review offer and records it, and Rate opens the store page. After Later, a second choice starts
 * SplashAd and finishes the game. SplashAd is also checked to finish once its ad closes.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Starts the game, then makes the active network that ConnectivityManager reports a connected
	 * Wi-Fi one.
	 */
	private static MainClass startOnline() {
		MainClass game=Play.start();
		ConnectivityManager cm=(ConnectivityManager)game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		return game;
	}

	@Test
	public void exitOffersTheReviewAndRateOpensTheStorePage() {
		MainClass game=startOnline();
		Play.choose(game, 1);
		assertEquals(game.getString(R.string.review_text), Play.message());
		assertFalse(game.isFinishing());
		SharedPreferences pref=game.getSharedPreferences("settings", 0);
		// The offer saves its time while it is built, so the stored value is above the default 0
		// before any button is pressed.
		assertTrue(pref.getLong(Settings.PREF_RDLG_LAST_SHOW, 0)>0);

		Play.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		assertTrue(Settings.isreview);
		assertTrue(pref.getBoolean(Settings.PREF_ISREVIEW, false));
		Intent store=shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=com.lorretix.guessff", store.getDataString());
	}

	@Test
	public void exitAgainAfterLaterGoesThroughTheSplashAd() {
		MainClass game=startOnline();
		Play.choose(game, 1);
		Play.dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.idle();
		// Later changes nothing, so isreview was saved as false when the offer was built; the
		// default true would come back only if nothing had been saved.
		assertFalse(game.getSharedPreferences("settings", 0).getBoolean(Settings.PREF_ISREVIEW, true));
		Play.choose(game, 1);
		assertEquals(SplashAd.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void splashAdFinishesOnceItsAdCloses() {
		SplashAd splash=Robolectric.buildActivity(SplashAd.class).setup().get();
		// Drains the main looper, where the interstitial posts its loaded and closed calls to the
		// listener, before the finishing check.
		Play.idle();
		assertTrue(splash.isFinishing());
	}
}
