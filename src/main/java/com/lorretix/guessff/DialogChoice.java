package com.lorretix.guessff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Options dialog. A tap hands the entry's index, as MainClass.choice reads it, to the activity
 * and closes the dialog.
 */
public class DialogChoice extends DialogFragment {

	public interface ChoiceDialogListener {
		void onDialogClick(int inx);
	}

	/**
	 * MainClass.choice indexes of the entries of R.array.choices, in their order.
	 */
	private static final int[] CHOICES={0, 1, 2, 4};

	/**
	 * The dialog has no title, so title is not used.
	 */
	static DialogChoice newInstance(String title) {
		return new DialogChoice();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setItems(R.array.choices, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((ChoiceDialogListener)getActivity()).onDialogClick(CHOICES[which]);
					}
				})
				.create();
	}
}
