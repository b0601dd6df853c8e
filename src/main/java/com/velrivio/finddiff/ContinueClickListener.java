package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * Game over, continue: plays the level again.
 */
class ContinueClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	ContinueClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FindDiff.restartGame(diff);
	}
}
