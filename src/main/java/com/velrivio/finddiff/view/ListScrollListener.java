/*
 * Pauses the list's thumbnail loader while the list is flinging. In any other scroll state, idle
 * or touch scrolling, the loader is allowed to work again.
 */
package com.velrivio.finddiff.view;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final StageListFragment fragment;

	ListScrollListener(StageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_FLING) {
			fragment.imageLoader.setPauseWork(true);
		}else {
			fragment.imageLoader.setPauseWork(false);
		}
	}
	
}
