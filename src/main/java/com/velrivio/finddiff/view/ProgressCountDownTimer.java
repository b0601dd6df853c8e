/*
 * Drives a CountDownProgress. Each tick stores the whole seconds left and posts a tick runnable.
 * On finish it stores zero, posts the finish runnable and notifies the progress's listener.
 */
package com.velrivio.finddiff.view;

import android.os.CountDownTimer;

class ProgressCountDownTimer extends CountDownTimer {
	
	final CountDownProgress progress;
	
	ProgressCountDownTimer(CountDownProgress progress, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.progress = progress;
	}

	@Override
	public void onFinish() {
		progress.progressValue = 0;
		progress.post(new ProgressFinishRunnable(this));
		if(progress.listener != null) {
			progress.listener.onBoardEvent();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 2500 ms left gives 2.
		progress.progressValue = (int) (millisUntilFinished / 1000);
		progress.post(new ProgressTickRunnable(this));
	}
	
}
