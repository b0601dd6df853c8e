package com.velrivio.finddiff;

/**
 * Fills the time bar again for a new game.
 */
class ProgressBarReset implements Runnable {
	final FindDiff diff;

	ProgressBarReset(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void run() {
		diff.progressBar.setProgress(diff.timeLimit);
	}
}
