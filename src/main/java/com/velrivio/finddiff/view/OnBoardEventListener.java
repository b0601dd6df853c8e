/*
 * Callback with one no-argument method, fired for a board event.
 */
package com.velrivio.finddiff.view;

public interface OnBoardEventListener {

	void onBoardEvent();
}
