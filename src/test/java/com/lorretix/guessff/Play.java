package com.lorretix.guessff;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives MainClass as a player does: keys, the options dialog and what the board draws.
 */
class Play {

	static MainClass start() {
		Settings.isreview=false;
		Settings.lastReviewShow=0;
		return Robolectric.buildActivity(MainClass.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(MainClass game, int id) {
		game.findViewById(id).performClick();
		idle();
	}

	static void type(MainClass game, String keys) {
		for (char c : keys.toCharArray()) {
			tap(game, game.getResources().getIdentifier("ib"+c, "id", game.getPackageName()));
		}
	}

	static void guess(MainClass game, String number) {
		type(game, number);
		tap(game, R.id.ib_enter);
	}

	static String hidden(MainClass game) {
		return ReflectionHelpers.getField(game.myview, "char_number").toString();
	}

	/** The hidden number turned by one place: a wrong guess with every digit present. */
	static String turned(MainClass game) {
		String n=hidden(game);
		return n.substring(1)+n.charAt(0);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence message() {
		return shadowOf(dialog()).getMessage();
	}

	/** Taps an entry of the options dialog, opened with btn_options. */
	static void choose(MainClass game, int entry) {
		tap(game, R.id.btn_options);
		shadowOf(dialog()).clickOnItem(entry);
		idle();
	}

	/** Draws the board on a recording canvas (legacy graphics). */
	static Canvas board(MainClass game) {
		Canvas canvas=new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		game.myview.draw(canvas);
		return canvas;
	}
}
