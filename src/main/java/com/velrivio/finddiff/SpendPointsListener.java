package com.velrivio.finddiff;

import com.waps.AppConnect;

/**
 * The points wall's answer to buying a hint, handed to FindDiff's handler: 1005 shows the hint,
 * 1009 offers a way to earn points.
 */
class SpendPointsListener implements AppConnect.PointsListener {
	final FindDiff diff;

	SpendPointsListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onPointsSpent(int balance) {
		diff.handler.sendEmptyMessage(1005);
	}

	@Override
	public void onPointsRefused(int balance) {
		diff.handler.sendEmptyMessage(1009);
	}
}
