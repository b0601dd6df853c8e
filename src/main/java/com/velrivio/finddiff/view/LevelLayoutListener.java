/*
 * On each global layout of the level grid, configures the adapter once, with three header cells
 * and an item height derived from the grid's width.
 */
package com.velrivio.finddiff.view;

import android.view.ViewTreeObserver;
import android.widget.GridView;

class LevelLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    final LevelSelectFragment fragment;
    private final GridView gridView;

    LevelLayoutListener(LevelSelectFragment fragment,
                        GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    public void onGlobalLayout() {
        // The header count is 0 only until the first setup, so every later layout returns here.
        if (this.fragment.adapter.getHeaderCount() != 0) {
            return;

        }

        // A third of the grid width minus padding; for example, width 1080 and padding 20 give 360
        // - 20 = 340.
        int itemHeight = this.gridView.getWidth() / 3 - this.fragment.padding;
        this.fragment.adapter.setHeaderCount(3);
        this.fragment.adapter.setItemHeight(itemHeight);
    }
}
