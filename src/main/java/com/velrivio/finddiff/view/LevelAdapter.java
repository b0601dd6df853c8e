/*
 * Grid adapter that puts headerCount blank spacer cells first, followed by one LevelItemView for
 * each entry of the fragment's levels list. Every level position is shifted by headerCount, both
 * to reach the list and to form the item id. The header count and item height stay at their
 * initial values until LevelLayoutListener sets them after the grid's first layout. A height
 * change rebuilds the item params and refreshes the grid, and getView reapplies those params to
 * recycled views whose height is stale.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velrivio.finddiff.model.LevelNode;

class LevelAdapter extends BaseAdapter {

    private final Context context;
    final LevelSelectFragment fragment;
    /**
     * Starts at 0; LevelLayoutListener treats 0 as meaning the grid has not been configured yet.
     */
    private int headerCount = 0;

    /**
     * Nothing in this class changes it, so header cells are laid out with zero height.
     */
    private int headerHeight = 0;
    private int itemHeight = 0;
    /**
     * Fills the cell both ways until setItemHeight swaps in the measured height.
     */
    private AbsListView.LayoutParams itemLayoutParams;

    public LevelAdapter(LevelSelectFragment fragment,
                        Context context) {
        this.fragment = fragment;
        this.context = context;
        this.itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getHeaderCount() {
        return this.headerCount;
    }

    public void setItemHeight(int height) {
        // An unchanged height returns here, skipping the params rebuild and the grid refresh.
        if (height == this.itemHeight) {
            return;
		}

        this.itemHeight = height;
        this.itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                this.itemHeight);
        notifyDataSetChanged();
    }

    public void setHeaderCount(int count) {
        this.headerCount = count;
    }

    public int getCount() {
        // Example: 9 levels and 3 headers give 12 positions.
        return this.fragment.levels.size() + this.headerCount;
    }

    public Object getItem(int position) {
        if (position < this.headerCount)
            return null;

        // With 3 headers, position 5 maps to levels.get(2).
        return fragment.levels.get(position - this.headerCount);
    }

    public long getItemId(int position) {
        if (position < this.headerCount)
            return 0L;

        // A level's id is its list index, and every header shares id 0.
        return position - this.headerCount;
    }

    public int getItemViewType(int position) {
        // Type 1 marks a header and type 0 a level; with two view types the grid only passes back
        // a recycled view of the same type.
        return position < this.headerCount ? 1 : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position < this.headerCount) {
            view = convertView;
            if (convertView == null) {
                view = new View(this.context);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    this.headerHeight));
        } else {
            if (convertView == null) {
                view = new LevelItemView(this.context);
                view.setLayoutParams(this.itemLayoutParams);
                // The holder is created once per new item view and kept in its tag, so recycled
                // item views already carry one.
                LevelViewHolder holder = new LevelViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            LevelViewHolder holder = (LevelViewHolder) view
                    .getTag();

            // A view built before setItemHeight still has the old params, so it gets the current
            // ones here.
            if (view.getLayoutParams().height != this.itemHeight) {
                view.setLayoutParams(this.itemLayoutParams);
            }
            holder.bind((LevelNode) this.fragment.levels
                    .get(position - this.headerCount));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public boolean hasStableIds() {
        return true;
    }
}
