/*
 * Fragment showing the level grid. The levels list, the adapter and the padding are package
 * fields, which LevelAdapter and LevelLayoutListener read directly. onAttach takes the activity as
 * its OnLevelSelectedListener, onCreate builds the adapter and reads the padding, and onCreateView
 * hands that adapter to the grid. A tap on an unlocked level reports its level and group id to the
 * activity.
 */
package com.velrivio.finddiff.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velrivio.finddiff.R;
import com.velrivio.finddiff.model.LevelNode;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    private static final String TAG = LevelSelectFragment.class.getSimpleName();

    /**
     * Raw list of LevelNode entries; the adapter reads it with positions shifted by the header
     * count.
     */
    List levels;
    LevelAdapter adapter;
    /**
     * Pixel padding from the items_padding dimension, subtracted from each item's height.
     */
    int padding;
    private OnLevelSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_levels, container,
                false);
        GridView gridView = (GridView) view.findViewById(R.id.grid);

        // The adapter comes from onCreate, which runs before onCreateView.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // A layout listener is added for each grid created, and it returns early once the header
        // count is set.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LevelLayoutListener(this, gridView));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = ((OnLevelSelectedListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString()
                            + " must implement OnLevelSelectedListener");
        }
    }

    public void setLevels(List levels) {
        // A null list is ignored, so the current list stays.
        if (levels == null)
            return;

        this.levels = levels;
        // Before onCreate there is no adapter yet; the stored list is shown once the adapter is
        // built.
        if (this.adapter == null)
            return;

        this.adapter.notifyDataSetChanged();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.padding = getResources().getDimensionPixelSize(
                R.dimen.items_padding);
        // Keeps a list passed to setLevels before onCreate instead of replacing it.
        if (this.levels == null) {
            this.levels = new ArrayList();
        }
        this.adapter = new LevelAdapter(this, getActivity());
    }

    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Header cells return null from getItem, so a tap on a header position is ignored.
     */
    @TargetApi(16)
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        LevelNode node = (LevelNode) this.adapter.getItem(position);
        // locked 0 means selectable; the node's groupId is passed as the listener's second
        // argument.
        if (node != null && node.locked == 0) {
            this.listener.onLevelSelected(node.level, node.groupId);
        }
    }
}
