/*
 * Opens Settings through options entry 2 and checks it both ways. First its controls show the
 * layout defaults, then values written straight to Settings.pref. Next, changes made on the screen
 * are saved and picked up by the game when it resumes. The number size changes only with the next
 * new game.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingsTest {

	private static boolean checked(Activity a, int id) {
		return ((CheckBox)a.findViewById(id)).isChecked();
	}

	private static int radio(Activity a, int id) {
		return ((RadioGroup)a.findViewById(id)).getCheckedRadioButtonId();
	}

	/**
	 * Takes the intent the game started and builds Settings from it through setup, which runs
	 * create, start and resume.
	 */
	private static ActivityController<Settings> open(MainClass game) {
		Play.choose(game, 2);
		Intent intent=shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(Settings.class, intent).setup();
	}

	@Test
	public void showsLayoutDefaultsThenSavedValues() {
		MainClass game=Play.start();
		Settings s=open(game).get();
		assertEquals(R.id.rbtn_strong, radio(s, R.id.radioGroup1));
		assertEquals(R.id.rbtn_normal, radio(s, R.id.rg_difficulty));
		assertEquals(R.id.rbtn_numsize4, radio(s, R.id.rg_NumSize));
		assertEquals(R.id.rbtn_backgrid, radio(s, R.id.rg_backgrnd));
		assertTrue(checked(s, R.id.chB_showhints) && checked(s, R.id.chB_screenOn) && checked(s, R.id.chB_show_try_n));
		assertFalse(checked(s, R.id.chB_isOLdStyle));

		// Writes stored values straight to the preferences, so the next opening must show them.
		// For example, style 2 is expected as rbtn_black and difficulty 6 as rbtn_easy.
		Settings.pref.edit().putInt(Settings.PREF_STYLE, 2).putInt(Settings.PREF_DIFFICULTY, 6)
				.putInt(Settings.PREF_NUM_SIZE, 3).putInt(Settings.PREF_BACK, 1)
				.putBoolean(Settings.PREF_SHOWHINT, false).putBoolean(Settings.PREF_ISOLDSTYLE, true).commit();
		s=open(game).get();
		assertEquals(R.id.rbtn_black, radio(s, R.id.radioGroup1));
		assertEquals(R.id.rbtn_easy, radio(s, R.id.rg_difficulty));
		assertEquals(R.id.rbtn_numsize3, radio(s, R.id.rg_NumSize));
		assertEquals(R.id.rbtn_backcolor, radio(s, R.id.rg_backgrnd));
		assertFalse(checked(s, R.id.chB_showhints));
		assertTrue(checked(s, R.id.chB_isOLdStyle));
	}

	@Test
	public void changedValuesAreSavedAndTheGameFollowsThem() {
		ActivityController<MainClass> controller=Robolectric.buildActivity(MainClass.class).setup();
		MainClass game=controller.get();
		ActivityController<Settings> settings=open(game);
		// The game is paused while Settings is changed and resumed afterwards, so its resume is
		// what reads the saved values.
		controller.pause();
		Settings s=settings.get();
		((RadioGroup)s.findViewById(R.id.radioGroup1)).check(R.id.rbtn_child);
		((RadioGroup)s.findViewById(R.id.rg_difficulty)).check(R.id.rbtn_hard);
		((RadioGroup)s.findViewById(R.id.rg_NumSize)).check(R.id.rbtn_numsize5);
		((RadioGroup)s.findViewById(R.id.rg_backgrnd)).check(R.id.rbtn_backcolor);
		s.findViewById(R.id.chB_isOLdStyle).performClick();
		// The values are expected to be saved by the time Settings pauses, and Settings is
		// expected to be finishing by then.
		settings.pause();
		assertTrue(s.isFinishing());
		controller.resume();

		// On resume the game applies old style and the child style, with the s7 key image and the
		// paper background. It keeps the 4-digit size of the game already running.
		assertTrue(game.myview.isOldStyle());
		assertEquals(MainView.STYLE_CHILD, game.myview.getStyle());
		ImageButton key=(ImageButton)game.findViewById(R.id.ib7);
		assertEquals(R.drawable.s7, shadowOf(key.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.paper, shadowOf(game.findViewById(R.id.RelativeLayout1).getBackground()).getCreatedFromResId());
		assertEquals(4, game.myview.getNum_size());

		// A new game picks up the saved size of 5.
		Play.choose(game, 0);
		assertEquals(5, game.myview.getNum_size());
		// On hard, four wrong tries already lose, where the default difficulty allows five.
		for (int i=0; i<4; i++) {
			Play.guess(game, Play.turned(game));
		}
		assertEquals(game.getString(R.string.tv_win_loosetext), Play.message());
	}
}
