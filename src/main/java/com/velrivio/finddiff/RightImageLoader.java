package com.velrivio.finddiff;

import android.graphics.Bitmap;

/**
 * Posted from onCreate: sets up the right image as LeftImageLoader does the left.
 */
class RightImageLoader extends LeftImageLoader {
	RightImageLoader(FindDiff diff, Bitmap bitmap) {
		super(diff, bitmap);
	}

	@Override
	MyImage image() {
		return diff.rightImage;
	}
}
