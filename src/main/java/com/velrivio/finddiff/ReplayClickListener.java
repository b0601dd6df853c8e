package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * Level complete, replay: the level can be completed again.
 */
class ReplayClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	ReplayClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FindDiff.restartGame(diff);
	}
}
