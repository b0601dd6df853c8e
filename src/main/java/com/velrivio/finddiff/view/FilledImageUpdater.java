/*
 * Sets one star image to the bar's filled drawable. The score bar posts this for each slot below
 * the current score.
 */
package com.velrivio.finddiff.view;

import android.widget.ImageView;

class FilledImageUpdater implements Runnable {
	
	final ScoreBar bar;
	private final ImageView image;

	FilledImageUpdater(ScoreBar bar, ImageView image) {
		this.bar = bar;
		this.image = image;
	}

	@Override
	public void run() {
		image.setImageResource(bar.filledImageRes);
	}
	
}
