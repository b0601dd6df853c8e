package com.velrivio.finddiff;

import android.view.View;

/**
 * The hint button buys a hint with points.
 */
class HintClickListener implements View.OnClickListener {
	final FindDiff diff;

	HintClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(View v) {
		FindDiff.buyHint(diff);
	}
}
