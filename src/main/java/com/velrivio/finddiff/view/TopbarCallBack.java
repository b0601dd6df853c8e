/*
 * Implemented by the activity hosting TopbarFragment to receive top bar clicks.
 */
package com.velrivio.finddiff.view;

public interface TopbarCallBack {

	void onTopbarClick();
}
