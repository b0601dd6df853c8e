package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * Level complete, next level: returns the level to Select, which opens the next one.
 */
class NextLevelClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	NextLevelClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FindDiff.returnForNextLevel(diff);
	}
}
