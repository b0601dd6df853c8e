package com.velrivio.finddiff;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a fling over a grid switch pages; the grid still gets the touch for its taps.
 */
class GridTouchListener implements View.OnTouchListener {
	final Select select;

	GridTouchListener(Select select) {
		this.select = select;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		select.gestureDetector.onTouchEvent(event);
		return false;
	}
}
