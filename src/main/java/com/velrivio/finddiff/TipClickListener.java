package com.velrivio.finddiff;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A click on the first-play tip hides it and starts the game.
 */
class TipClickListener implements View.OnClickListener {
	final FindDiff diff;
	private final RelativeLayout background;
	private final FrameLayout tipBox;

	TipClickListener(FindDiff diff, RelativeLayout background, FrameLayout tipBox) {
		this.diff = diff;
		this.background = background;
		this.tipBox = tipBox;
	}

	@Override
	public void onClick(View v) {
		tipBox.setVisibility(View.GONE);
		background.setVisibility(View.GONE);
		diff.startGame();
	}
}
