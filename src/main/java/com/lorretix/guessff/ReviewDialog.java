/*
 * Offers a rating request. Building the dialog stamps the current time as the last offer and saves
 * it. Rate marks the review as done, saves again and opens the app's store page. Later has no
 * listener and only closes the dialog.
 */
package com.lorretix.guessff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks the player to rate the app. The offer and a Rate answer are kept in Settings' statics and
 * saved to Settings.pref.
 */
public class ReviewDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Stamped when the dialog is built, not when a button is pressed, so the offer counts even
		// if it is dismissed.
		Settings.lastReviewShow=System.currentTimeMillis();
		save();
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.review_text)
				.setPositiveButton(R.string.review_rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Settings.isreview=true;
						save();
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lorretix.guessff")));
					}
				})
				.setNegativeButton(R.string.review_later, null)
				.create();
	}

	/**
	 * Writes both statics together on each call.
	 */
	private void save() {
		Settings.pref.edit()
				.putBoolean(Settings.PREF_ISREVIEW, Settings.isreview)
				.putLong(Settings.PREF_RDLG_LAST_SHOW, Settings.lastReviewShow)
				.commit();
	}
}
