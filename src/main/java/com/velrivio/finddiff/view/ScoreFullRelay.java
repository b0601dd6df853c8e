/*
 * Passes a score bar's full-score event on to the score control's status listener, if one is set.
 */
package com.velrivio.finddiff.view;

class ScoreFullRelay implements ScoreFullListener {

	final ScoreControlView view;

	ScoreFullRelay(ScoreControlView view) {
		this.view = view;
	}

	@Override
	public void onFull() {
		if(view.statusListener != null) {
			view.statusListener.onFull();
		}
	}
	
}
