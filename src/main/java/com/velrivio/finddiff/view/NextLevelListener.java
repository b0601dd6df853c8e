/*
 * Dialog handler that dismisses the dialog, opens the activity's current stage and level through
 * GameData, and loads that node into the fragment tagged "game".
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.GameNode;

class NextLevelListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	NextLevelListener(GameActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		GameNode node = GameData.getInstance()
				.openLevel(activity.getApplicationContext(), activity.stage,
						activity.level);

		GameFragment game = (GameFragment) activity
				.getSupportFragmentManager().findFragmentByTag("game");

		game.setNode(node);
		// The level is incremented only after openLevel has read it, so the next click opens the
		// following level.
		activity.level = activity.level + 1;
	}
}
