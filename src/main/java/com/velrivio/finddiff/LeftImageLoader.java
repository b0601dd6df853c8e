package com.velrivio.finddiff;

import android.graphics.Bitmap;

/**
 * Posted from onCreate: sets up the left image with its bitmap in the board's box.
 */
class LeftImageLoader implements Runnable {
	final FindDiff diff;
	private final Bitmap bitmap;

	LeftImageLoader(FindDiff diff, Bitmap bitmap) {
		this.diff = diff;
		this.bitmap = bitmap;
	}

	MyImage image() {
		return diff.leftImage;
	}

	@Override
	public void run() {
		image().setupImage(bitmap, diff.density, diff.imageWidth, diff.imageHeight, diff.diffRegions);
	}
}
