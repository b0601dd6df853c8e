package com.velrivio.finddiff;

import android.os.Handler;
import android.os.Message;

/**
 * Runs FindDiff's message codes on the UI thread: 1003 complete, 1004 game over, 1005 hint bought,
 * 1008 restart, 1009 no points (offers), 1010 spending points.
 */
class GameHandler extends Handler {
	final FindDiff diff;

	GameHandler(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			diff.showDialog(0);
			break;
		case 1004:
			diff.showDialog(1);
			break;
		case 1005:
			FindDiff.hideProgress(diff);
			FindDiff.showHint(diff);
			break;
		case 1008:
			FindDiff.restartGame(diff);
			break;
		case 1009:
			FindDiff.hideProgress(diff);
			diff.showDialog(2);
			break;
		case 1010:
			FindDiff.showProgress(diff);
			break;
		}
	}
}
