/*
 * Handles the game-over dialog's exit button by calling FindDiff.exitGame, whichever button index
 * the dialog passes.
 */
package com.velrivio.finddiff;

import android.content.DialogInterface;

/**
 * Game over, exit: leaves the level.
 */
class GameOverExitClickListener implements DialogInterface.OnClickListener {
	final FindDiff diff;

	GameOverExitClickListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		diff.exitGame();
	}
}
