package com.velrivio.finddiff;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a level of one stage's grid plays it.
 */
class LevelClickListener implements AdapterView.OnItemClickListener {
	final Select select;
	private final int stage;

	LevelClickListener(Select select, int stage) {
		this.select = select;
		this.stage = stage;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		select.playLevel(stage, position);
	}
}
