package com.velrivio.finddiff.view;

import android.content.DialogInterface;

import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.GameNode;

class NextLevelListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	NextLevelListener(GameActivity a) {
		this.activity = a;
	}

	/**
	 * Loads the level at the activity's current stage and level into the "game" fragment, then
	 * advances the level.
	 */
	public void onClick(DialogInterface d, int i) {
		d.dismiss();

		GameNode localGameNode = GameData.getInstance()
				.openLevel(activity.getApplicationContext(), activity.stage,
						activity.level);

		// The game fragment must already be added under the tag "game"; otherwise this is null and
		// setNode throws.
		GameFragment localAFragment = (GameFragment) activity
				.getSupportFragmentManager().findFragmentByTag("game");

		localAFragment.setNode(localGameNode);
		// Incremented only after the load, so the next click opens the level after the one just
		// loaded.
		activity.level = activity.level + 1;
	}
}
