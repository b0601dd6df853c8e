package com.velrivio.finddiff;

/**
 * Game over, continue: plays the level again, as replay does.
 */
class ContinueClickListener extends ReplayClickListener {
	ContinueClickListener(FindDiff diff) {
		super(diff);
	}
}
