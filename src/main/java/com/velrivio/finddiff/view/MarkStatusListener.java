/*
 * Callbacks MarkView raises for taps: mark found, all marks found, miss, and rapid tapping.
 */
package com.velrivio.finddiff.view;

public interface MarkStatusListener {

	public void onMarkFound(int markIndex);
	public void onAllMarksFound();
	public void onMiss();
	public void onTooManyClicks();
	
}
