package com.velrivio.finddiff.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The level's countdown as a bar of whole seconds; a ProgressCountDownTimer counts it down and the
 * listener is told when it reaches 0.
 */
public class CountDownProgress extends ProgressBar {

	int progressValue;
	OnBoardEventListener listener;
	private ProgressCountDownTimer timer;

	public CountDownProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnProgressListener(OnBoardEventListener l) {
		listener = l;
	}

	/**
	 * A full bar of the given seconds, not yet counting.
	 */
	public void setTime(int seconds) {
		pause();
		setMax(seconds);
		progressValue = seconds;
		setProgress(seconds);
	}

	/**
	 * Counts down from the seconds left.
	 */
	public void start() {
		pause();
		timer = new ProgressCountDownTimer(this, progressValue * 1000L, 1000);
		timer.start();
	}

	public void pause() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Goes on counting after pause, unless the time is already over.
	 */
	public void resume() {
		if (progressValue > 0) {
			start();
		}
	}

	/**
	 * Takes seconds off; a running countdown goes on from what is left.
	 */
	public void subtractTime(int seconds) {
		progressValue = Math.max(0, progressValue - seconds);
		setProgress(progressValue);
		if (timer != null) {
			start();
		}
	}

	/**
	 * A full bar again, stopped.
	 */
	public void resetProgress() {
		setTime(getMax());
	}
}
