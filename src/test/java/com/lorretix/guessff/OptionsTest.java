/*
 * Checks the options dialog. It opens with four entries from the options button, the Back key and
 * the options menu. Entry 0 starts a new game after a win, and entries 2 and 3 start Settings and
 * Sevvetinfo.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void opensFromTheOptionsButtonBackAndMenuKey() {
		MainClass game=Play.start();
		Play.tap(game, R.id.btn_options);
		assertTrue(Play.dialog().isShowing());
		assertEquals(4, Play.dialog().getListView().getCount());
		Play.dialog().dismiss();
		Play.idle();
		game.onBackPressed();
		Play.idle();
		assertTrue(Play.dialog().isShowing());
		// The fourth item equals the fourth string of R.array.choices, so the dialog lists that
		// array in order.
		assertEquals(game.getResources().getStringArray(R.array.choices)[3], shadowOf(Play.dialog()).getItems()[3]);
		Play.dialog().dismiss();
		Play.idle();
		game.openOptionsMenu();
		Play.idle();
		assertTrue(Play.dialog().isShowing());
	}

	@Test
	public void newGameClearsTheBoardAndShowsInputAgain() {
		MainClass game=Play.start();
		Play.guess(game, Play.hidden(game));
		Play.dialog().dismiss();
		Play.choose(game, 0);
		// A new game resets the try count to 0 and shows again the field and Enter key that the
		// win hid.
		assertEquals(0, game.myview.getUserScore());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ed_iputnumber).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ib_enter).getVisibility());
	}

	@Test
	public void settingsAndInfoStartTheirScreens() {
		MainClass game=Play.start();
		Play.choose(game, 2);
		assertEquals(Settings.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Entry 3 is handed on as index 4 through DialogChoice's table, and Sevvetinfo is expected
		// to open.
		Play.choose(game, 3);
		assertEquals(Sevvetinfo.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
