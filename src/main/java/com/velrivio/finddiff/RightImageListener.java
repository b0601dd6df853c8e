package com.velrivio.finddiff;

/**
 * The right image answers touches as the left one does.
 */
class RightImageListener extends LeftImageListener {
	RightImageListener(FindDiff diff) {
		super(diff);
	}
}
