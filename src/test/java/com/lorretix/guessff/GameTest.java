/*
 * Plays the main screen through Play and checks what the board draws. The keypad stops at the
 * number size, and Enter refuses a guess of another length but scores one of the right length and
 * draws its row. A correct guess wins, and a wrong fifth try loses with the lose text. Drawing is
 * read from a recording canvas in legacy graphics mode; the snapshot test alone runs in native
 * mode.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GameTest {

	/**
	 * Collects every string drawn on the recording canvas, in the order it was drawn.
	 */
	private static List<String> texts(Canvas canvas) {
		ShadowCanvas shadow=shadowOf(canvas);
		List<String> texts=new ArrayList<String>();
		for (int i=0; i<shadow.getTextHistoryCount(); i++) {
			texts.add(shadow.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	private static String field(MainClass game) {
		return ((EditText)game.findViewById(R.id.ed_iputnumber)).getText().toString();
	}

	@Test
	public void launchShowsBoardPlaceholdersAndKeypad() {
		MainClass game=Play.start();
		RelativeLayout board=(RelativeLayout)game.findViewById(R.id.scrlV);
		assertTrue(board.getChildAt(0) instanceof MainView);
		assertEquals(4, game.myview.getNum_size());
		String drawn=shadowOf(Play.board(game)).getDescription();
		// split(...).length-1 counts how often the placeholder drawable was drawn: four, one per
		// digit of the default size of 4.
		assertEquals(4, drawn.split("drawable/sx2").length-1);
		for (String key : new String[] {"ib0", "ib9", "ibdel", "ib_enter", "btn_options", "ib_camera"}) {
			View v=game.findViewById(game.getResources().getIdentifier(key, "id", game.getPackageName()));
			// A key passes only if it is shown and has been laid out with a width above 0.
			assertTrue(key, v.isShown() && v.getWidth()>0);
		}
	}

	@Test
	public void keysTypeUpToTheNumberSizeAndDelRemovesTheLast() {
		MainClass game=Play.start();
		// Five keys on a 4-digit board: the fifth is dropped, so only 1234 remains.
		Play.type(game, "12345");
		assertEquals("1234", field(game));
		Play.tap(game, R.id.ibdel);
		assertEquals("123", field(game));
		((EditText)game.findViewById(R.id.ed_iputnumber)).getText().append("a");
		assertEquals("123", field(game));
	}

	@Test
	public void enterRefusesAnotherLength() {
		MainClass game=Play.start();
		// Two digits against a size of 4: a toast is shown, no try is counted and the typed text
		// stays for editing.
		Play.guess(game, "12");
		assertEquals(game.getString(R.string.dialog_wrong_number), ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.myview.getUserScore());
		assertEquals("12", field(game));
	}

	@Test
	public void enterScoresAndDrawsTheRow() {
		MainClass game=Play.start();
		String n=Play.hidden(game);
		// Swaps the first two digits of the hidden number. For example, 1234 becomes 2134: 2
		// digits in place and the 2 swapped ones present elsewhere.
		Play.guess(game, ""+n.charAt(1)+n.charAt(0)+n.substring(2));
		assertEquals(1, game.myview.getUserScore());
		assertEquals("", field(game));
		List<String> texts=texts(Play.board(game));
		assertTrue(texts.toString(), texts.contains("2 "+game.getString(R.string.res_help_signs_exist)));
		assertTrue(texts.contains("2 "+game.getString(R.string.res_help_signs_in_place)));
		assertTrue(texts.contains("5."));

		// Old style draws the scores as b2 and g2 images and uses the old in-place help text.
		game.myview.setOldStyle(true);
		Canvas old=Play.board(game);
		String drawn=shadowOf(old).getDescription();
		assertTrue(drawn.contains("drawable/b2 ") && drawn.contains("drawable/g2 "));
		assertTrue(texts(old).contains(game.getString(R.string.res_help_signs_in_placeOld)));
	}

	@Test
	public void aCorrectGuessWins() {
		MainClass game=Play.start();
		Play.guess(game, Play.hidden(game));
		assertEquals(game.getString(R.string.tv_win_text), Play.message());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.ed_iputnumber).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.ib_enter).getVisibility());
		// Once the game is won, the sx2 placeholders are no longer drawn.
		assertFalse(shadowOf(Play.board(game)).getDescription().contains("drawable/sx2"));
	}

	@Test
	public void aWrongLastTryLoses() {
		MainClass game=Play.start();
		// A guess turned by one place always misses yet has every digit present, so four of them
		// leave the game running with no dialog.
		for (int i=0; i<4; i++) {
			Play.guess(game, Play.turned(game));
		}
		assertTrue(Play.dialog()==null || !Play.dialog().isShowing());
		assertTrue(shadowOf(Play.board(game)).getDescription().contains("drawable/sx2"));
		// The fifth wrong try ends the game with the lose text and hides Enter.
		Play.guess(game, Play.turned(game));
		assertEquals(game.getString(R.string.tv_win_loosetext), Play.message());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.ib_enter).getVisibility());
		assertFalse(shadowOf(Play.board(game)).getDescription().contains("drawable/sx2"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void snapshotSavesAPng() {
		MainClass game=Play.start();
		Play.tap(game, R.id.ib_camera);
		assertEquals(game.getString(R.string.snaptoast), ShadowToast.getTextOfLatestToast());
		// Exactly one PNG lands in external storage, and one row is inserted through the content
		// resolver.
		String[] files=Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".png"));
		assertEquals(1, files.length);
		assertEquals(1, shadowOf(game.getContentResolver()).getInsertStatements().size());
	}
}
