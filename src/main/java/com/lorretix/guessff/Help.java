package com.lorretix.guessff;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the rules of the game.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
