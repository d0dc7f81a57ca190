/*
 * Shows the game options and keeps them in the shared preferences file named by PREF_NAME.
 * onCreate finds the widgets and initPrefs copies stored values into them; onPause writes the
 * widgets back in savePrefs and then closes the screen. Stored integers are MainView's STYLE, DIFF
 * and NUM_SIZE constants. The static pref, isreview and lastReviewShow are set here and written
 * back as they stand.
 */
package com.lorretix.guessff;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;

public class Settings extends Activity {

	public static final String PREF_NAME="settings", PREF_STYLE="style", PREF_DIFFICULTY="diff", PREF_NUM_SIZE="num size",
			PREF_BACK="backgrnd", PREF_SHOWHINT="show hint", PREF_KEEP_SCREEN_ON="keep screen on", 
			PREF_SHOWTRYNUM="show try num", PREF_ISOLDSTYLE="old style", PREF_CHAMPION="usrers", PREF_CHAMPION_SCORE="scores";
    /**
     * The review fields are static and not tied to any widget; initPrefs loads them and savePrefs
     * stores whatever they hold at that point.
     */
    public static String PREF_ISREVIEW="isreview", PREF_RDLG_LAST_SHOW="review last show";
    public static long lastReviewShow;
    public static boolean isreview;
    public static SharedPreferences pref;

    
	private CheckBox chB_showHint, chB_screenOn, chB_show_try_num, chB_isOldStyle;
	private RadioGroup rg_difficuty, rg_numsize, rg_style, rg_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		// MODE_PRIVATE limits the file to this app; pref is static and is replaced each time this
		// screen is created.
		pref=getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		
		chB_showHint=(CheckBox)findViewById(R.id.chB_showhints);
		chB_screenOn=(CheckBox)findViewById(R.id.chB_screenOn);
		chB_show_try_num=(CheckBox)findViewById(R.id.chB_show_try_n);
		chB_isOldStyle=(CheckBox)findViewById(R.id.chB_isOLdStyle);

		rg_difficuty=(RadioGroup)findViewById(R.id.rg_difficulty);
		rg_numsize=(RadioGroup)findViewById(R.id.rg_NumSize);
		rg_style=(RadioGroup)findViewById(R.id.radioGroup1);
		rg_back=(RadioGroup)findViewById(R.id.rg_backgrnd);
		
		initPrefs();
	}
	
	private void initPrefs() {
		// A missing key, or a stored value with no matching case, leaves the group or box as the
		// layout set it. Difficulty, number size and background instead fall back to normal, 4 and
		// grid when their key is missing.
		if (pref.contains(PREF_STYLE)) {
			switch (pref.getInt(PREF_STYLE, MainView.STYLE_CHILD)) {
				case MainView.STYLE_CHILD:
					rg_style.check(R.id.rbtn_child);
					break;
				case MainView.STYLE_STRONG:
					rg_style.check(R.id.rbtn_strong);
					break;
				case MainView.STYLE_BLACK:
					rg_style.check(R.id.rbtn_black);
					break;
			}
		}
		if (pref.contains(PREF_DIFFICULTY)) {
			switch (pref.getInt(PREF_DIFFICULTY, MainView.DIFF_NORMAL)) {
				case MainView.DIFF_HARD:
					rg_difficuty.check(R.id.rbtn_hard);
					break;
				case MainView.DIFF_NORMAL:
					rg_difficuty.check(R.id.rbtn_normal);
					break;
				case MainView.DIFF_EASY:
					rg_difficuty.check(R.id.rbtn_easy);
					break;
			}
		} else {
			rg_difficuty.check(R.id.rbtn_normal);
		}
		if (pref.contains(PREF_NUM_SIZE)) {
			switch (pref.getInt(PREF_NUM_SIZE, MainView.NUM_SIZE_4)) {
				case MainView.NUM_SIZE_3:
					rg_numsize.check(R.id.rbtn_numsize3);
					break;
				case MainView.NUM_SIZE_4:
					rg_numsize.check(R.id.rbtn_numsize4);
					break;
				case MainView.NUM_SIZE_5:
					rg_numsize.check(R.id.rbtn_numsize5);
					break;
			}
		} else {
			rg_numsize.check(R.id.rbtn_numsize4);
		}
		if (pref.contains(PREF_BACK)) {
			switch (pref.getInt(PREF_BACK, 0)) {
				case 0:
					rg_back.check(R.id.rbtn_backgrid);
					break;
				case 1:
					rg_back.check(R.id.rbtn_backcolor);	
					break;
			}
		} else {
			rg_back.check(R.id.rbtn_backgrid);
		}
		if (pref.contains(PREF_KEEP_SCREEN_ON)) {
			chB_screenOn.setChecked(pref.getBoolean(PREF_KEEP_SCREEN_ON, true));
		}
		if (pref.contains(PREF_SHOWHINT)) {
			chB_showHint.setChecked(pref.getBoolean(PREF_SHOWHINT, true));
		}
		if (pref.contains(PREF_SHOWTRYNUM)) {
			chB_show_try_num.setChecked(pref.getBoolean(PREF_SHOWTRYNUM, true));
		}
		if (pref.contains(PREF_ISOLDSTYLE)) {
			chB_isOldStyle.setChecked(pref.getBoolean(PREF_ISOLDSTYLE, false));
		}
		isreview=pref.getBoolean(PREF_ISREVIEW, false);
		// Long.MIN_VALUE is the value when no time has been stored.
		lastReviewShow=pref.getLong(PREF_RDLG_LAST_SHOW, Long.MIN_VALUE);		
	}
	
	/**
	 * Maps each checked radio button back to its constant. getCheckedRadioButtonId returns -1 when
	 * nothing is checked, so the default cases store normal, 4 and grid; style has no default and
	 * is then left as before.
	 */
	private void savePrefs() {
		SharedPreferences.Editor ed=pref.edit();
		switch (rg_style.getCheckedRadioButtonId()) {
			case R.id.rbtn_child:
				ed.putInt(PREF_STYLE, MainView.STYLE_CHILD);
				break;
			case R.id.rbtn_strong:
				ed.putInt(PREF_STYLE, MainView.STYLE_STRONG);
				break;
			case R.id.rbtn_black:
				ed.putInt(PREF_STYLE, MainView.STYLE_BLACK);
				break;
		}
		switch (rg_difficuty.getCheckedRadioButtonId()) {
			case R.id.rbtn_easy:
				ed.putInt(PREF_DIFFICULTY, MainView.DIFF_EASY);
				break;
			case R.id.rbtn_normal:
				ed.putInt(PREF_DIFFICULTY, MainView.DIFF_NORMAL);
				break;
			case R.id.rbtn_hard:
				ed.putInt(PREF_DIFFICULTY, MainView.DIFF_HARD);
				break;
			default:
				ed.putInt(PREF_DIFFICULTY, MainView.DIFF_NORMAL);
		}
		switch (rg_numsize.getCheckedRadioButtonId()) {
			case R.id.rbtn_numsize3:
				ed.putInt(PREF_NUM_SIZE, MainView.NUM_SIZE_3);
				break;
			case R.id.rbtn_numsize4:
				ed.putInt(PREF_NUM_SIZE, MainView.NUM_SIZE_4);
				break;
			case R.id.rbtn_numsize5:
				ed.putInt(PREF_NUM_SIZE, MainView.NUM_SIZE_5);
				break;
			default:
				ed.putInt(PREF_NUM_SIZE, MainView.NUM_SIZE_4);		
		}
		switch (rg_back.getCheckedRadioButtonId()) {
			case R.id.rbtn_backgrid:
				ed.putInt(PREF_BACK, 0);
				break;
			case R.id.rbtn_backcolor:
				ed.putInt(PREF_BACK, 1);
				break;
			default:
				ed.putInt(PREF_BACK, 0);
		}
		ed.putBoolean(PREF_KEEP_SCREEN_ON, chB_screenOn.isChecked());
		ed.putBoolean(PREF_SHOWHINT, chB_showHint.isChecked());
		ed.putBoolean(PREF_SHOWTRYNUM, chB_show_try_num.isChecked());
		ed.putBoolean(PREF_ISOLDSTYLE, chB_isOldStyle.isChecked());
		ed.putBoolean(PREF_ISREVIEW, isreview);
		ed.putLong(PREF_RDLG_LAST_SHOW, lastReviewShow);
		
		// commit writes the file before returning, so the values are on disk before the screen
		// closes.
		ed.commit();		
	}
	
	@Override
    protected void onPause() {
    	// Saving comes before finish, so leaving the screen in any way stores the choices and
    	// closes it rather than keeping it in the back stack.
    	savePrefs();
    	finish();
    	super.onPause();
    }
	
	
}
