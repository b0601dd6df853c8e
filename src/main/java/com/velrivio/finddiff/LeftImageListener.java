package com.velrivio.finddiff;

/**
 * Turns a MyImage's touches into the game's found, penalty and completion steps.
 */
class LeftImageListener implements ImageListener {
	final FindDiff diff;

	LeftImageListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onRegionTouched(int index) {
		FindDiff.onRegionFound(diff, index);
	}

	@Override
	public void onMissed() {
		FindDiff.applyPenalty(diff);
	}

	@Override
	public void onAllFound() {
		FindDiff.completeLevel(diff);
	}
}
