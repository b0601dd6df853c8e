package com.velrivio.finddiff;

import com.waps.AppConnect;

/**
 * The points wall's answer to buying a hint, handed to FindDiff's handler: msgHint shows the hint,
 * msgShowOffers offers a way to earn points.
 */
class SpendPointsListener implements AppConnect.PointsListener {
	final FindDiff diff;

	SpendPointsListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onPointsSpent(int balance) {
		diff.handler.sendEmptyMessage(diff.msgHint);
	}

	@Override
	public void onPointsRefused(int balance) {
		diff.handler.sendEmptyMessage(diff.msgShowOffers);
	}
}
