/*
 * Click listener for the top bar button that calls the fragment's stored TopbarCallBack.
 */
package com.velrivio.finddiff.view;

import android.view.View;

class TopbarClickListener implements View.OnClickListener {

	final TopbarFragment fragment;

	TopbarClickListener(TopbarFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.callBack.onTopbarClick();
	}
}
