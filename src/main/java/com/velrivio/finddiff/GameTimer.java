package com.velrivio.finddiff;

import android.os.CountDownTimer;

/**
 * Counts a level's time down a second a tick, keeps FindDiff.remainingSeconds and the progress bar
 * in step and reports the time up.
 */
class GameTimer extends CountDownTimer {
	final FindDiff diff;

	GameTimer(FindDiff diff, long millisInFuture) {
		super(millisInFuture, 1000);
		this.diff = diff;
		diff.remainingSeconds = (int) (millisInFuture / 1000);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		diff.remainingSeconds = (int) (millisUntilFinished / 1000);
		diff.progressBar.setProgress(diff.remainingSeconds);
	}

	@Override
	public void onFinish() {
		diff.remainingSeconds = 0;
		diff.progressBar.setProgress(0);
		FindDiff.onTimeUp(diff);
	}
}
