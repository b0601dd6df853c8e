/*
 * Game events from the score control: full score, skip pressed and time run out.
 */
package com.velrivio.finddiff.view;

public interface StatusListener {
	
	public void onFull();
	public void onNext();
	public void onTimeOver();
	
}
