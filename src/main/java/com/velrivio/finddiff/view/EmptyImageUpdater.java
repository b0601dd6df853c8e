/*
 * Sets one star image to the bar's empty drawable. The score bar posts this for each slot at or
 * above the score.
 */
package com.velrivio.finddiff.view;

import android.widget.ImageView;

class EmptyImageUpdater implements Runnable {
	
	final ScoreBar bar;
	private final ImageView image;

	EmptyImageUpdater(ScoreBar bar, ImageView image) {
		this.bar = bar;
		this.image = image;
	}
	
	@Override
	public void run() {
		image.setImageResource(bar.emptyImageRes);
	}
	
}
