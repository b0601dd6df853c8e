package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * No points for a hint, learn more: opens the points offers.
 */
class LearnMoreClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	LearnMoreClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FindDiff.showOffers(diff);
	}
}
