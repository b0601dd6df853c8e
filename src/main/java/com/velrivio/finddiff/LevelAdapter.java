/*
 * Feeds a grid with one square text cell per level, numbered from 1. Each cell's background is the
 * found or the default drawable, depending on whether Levels has that level stored as passed.
 */
package com.velrivio.finddiff;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One stage's levels in Select's grid: the level's number, on the found mark once it is passed.
 */
class LevelAdapter extends BaseAdapter {
	private final Context context;
	private final List levels;
	private final int itemSize;

	LevelAdapter(Context context, List levels, int width) {
		this.context = context;
		this.levels = levels;
		// Three cells fit across the given width; for example, a width of 480 gives cells of 160
		// by 160.
		this.itemSize = width / 3;
	}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its size and text style, so only a new cell is styled. Text and
		// background are set on every call, since a recycled cell may have shown another level.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			view.setGravity(Gravity.CENTER);
			view.setTextSize(24);
			view.setTextColor(0xff000000);
		}
		view.setText(String.valueOf(position + 1));
		// The passed flag is read from preferences on every bind, so a cell drawn after a level is
		// passed shows it as found.
		boolean passed = Levels.isPassed(context, (LevelInfo) levels.get(position));
		view.setBackgroundResource(passed ? R.drawable.diff_found : R.drawable.diff_default);
		return view;
	}
}
