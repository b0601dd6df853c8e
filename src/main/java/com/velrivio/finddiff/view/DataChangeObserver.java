/*
 * Keeps a stage list fragment's items in step with the shared game data. The list is loaded once
 * at construction and reloaded on every change notice, after which the adapter redraws the rows.
 */
package com.velrivio.finddiff.view;

import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.manager.Listener;
import com.velrivio.util.Logger;

class DataChangeObserver extends Listener {
	
	final StageListFragment fragment;
	
	public DataChangeObserver(StageListFragment fragment) {
		this.fragment = fragment;
		fragment.items = GameData.getInstance().getStages();
	}
	
	@Override
	public void onChanged() {
		Logger.logVerbose(StageListFragment.TAG, "onChanged");
		fragment.items = GameData.getInstance().getStages();
		fragment.adapter.notifyDataSetChanged();
	}
	
}
