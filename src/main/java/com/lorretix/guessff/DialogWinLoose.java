/*
 * Builds an alert dialog whose message is the text handed to newInstance. The text travels in the
 * fragment's arguments, so a recreated fragment still has it. OK has no listener and only closes
 * the dialog.
 */
package com.lorretix.guessff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows the win or the lose text with one button that closes it.
 */
public class DialogWinLoose extends DialogFragment {

	static DialogWinLoose newInstance(String text) {
		DialogWinLoose dlg=new DialogWinLoose();
		Bundle args=new Bundle();
		args.putString("text", text);
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(getArguments().getString("text"))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
