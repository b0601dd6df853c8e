/*
 * Forwards the skip button's click to the score control's status listener as onNext, and does
 * nothing when no listener is set.
 */
package com.velrivio.finddiff.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	
	final ScoreControlView view;
	
	NextClickListener(ScoreControlView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if(view.statusListener != null) {
			view.statusListener.onNext();
		}
	}
	
}
