/*
 * Follows the help and info buttons from the game into their screens, each built from the intent
 * the game started. Help must show the rules text. Sevvetinfo must open each of its seven links as
 * a VIEW intent inside a chooser, and must finish from its close button and from Back.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Taps a button and checks that the next started intent names the expected screen. It then
	 * builds that activity from the same intent, so anything the game put in it reaches the new
	 * screen.
	 */
	private static <T extends android.app.Activity> T follow(MainClass game, int button, Class<T> screen) {
		Play.tap(game, button);
		Intent intent=shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void helpShowsTheRules() {
		Help help=follow(Play.start(), R.id.ib_help, Help.class);
		// The rules text is the first child of the first view group under content.
		ViewGroup scroll=(ViewGroup)((ViewGroup)help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.help_text), ((TextView)scroll.getChildAt(0)).getText().toString());
	}

	@Test
	public void infoLinksOpenAChooserAndCloseFinishes() {
		MainClass game=Play.start();
		Sevvetinfo info=follow(game, R.id.ib_about, Sevvetinfo.class);
		int[] buttons={R.id.ib_knots, R.id.ib_tictac, R.id.ib_sms, R.id.ib_sms2, R.id.ib_roach, R.id.ib_gdzs, R.id.ib_about};
		// Each link is checked only by its ending, in the same order as the buttons.
		String[] ends={"lorretix.knots", "lorretix.tictactoe", "sevvetapps.smsrec", "sevvetapps.servicess",
				"lorretix.killroach", "lorretix.gdzs", "apps-blog.example/"};
		for (int i=0; i<buttons.length; i++) {
			info.findViewById(buttons[i]).performClick();
			Intent chooser=shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the link intent in EXTRA_INTENT.
			Intent link=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertTrue(link.getDataString(), link.getDataString().endsWith(ends[i]));
		}
		info.findViewById(R.id.ib_close_info).performClick();
		assertTrue(info.isFinishing());

		info=follow(game, R.id.ib_about, Sevvetinfo.class);
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}
}
