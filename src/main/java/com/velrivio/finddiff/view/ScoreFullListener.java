/*
 * Notified by ScoreBar whenever a refresh finds the score at its maximum.
 */
package com.velrivio.finddiff.view;

public interface ScoreFullListener {

	public void onFull();
	
}
