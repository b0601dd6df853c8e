/*
 * Adapts the fragment's stage list to list rows. It reads the fragment's items field on each call,
 * so a replaced list is seen after notifyDataSetChanged. A new row gets a holder tied to the
 * stage's download task. A reused row first points its holder's listener at the new stage's task,
 * then binds.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrivio.finddiff.model.StageInfo;

class StageAdapter extends BaseAdapter {
	
	final StageListFragment fragment;
	private final Context context;
	
	public StageAdapter(StageListFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return fragment.items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		StageInfo stage = (StageInfo)fragment.items.get(pos);
		StageViewHolder holder = null;
		if(convertView == null) {
			convertView = new StageItemView(context);
			holder = new StageViewHolder(fragment, convertView, stage.getStatus());		
			convertView.setTag(holder);
		}else {
			holder = (StageViewHolder)convertView.getTag();
			holder.updateTask(stage.getStatus());
		}
		holder.bind(stage);		
		return convertView;
	}
	
}
