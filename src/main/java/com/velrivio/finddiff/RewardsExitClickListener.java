package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * No points for a hint, exit: closes the dialog and play goes on.
 */
class RewardsExitClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	RewardsExitClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
