/*
 * Turns the countdown's end event into the score control listener's onTimeOver, if a listener is
 * set.
 */
package com.velrivio.finddiff.view;

class TimeOverRelay implements OnBoardEventListener {
	
	final ScoreControlView view;

	TimeOverRelay(ScoreControlView view) {
		this.view = view;
	}

	@Override
	public void onBoardEvent() {
		if(view.statusListener != null) {
			view.statusListener.onTimeOver();
		}
	}
	
}
