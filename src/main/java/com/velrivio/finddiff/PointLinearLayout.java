/*
 * A row of dotCount ImageViews used as a page indicator. Exactly one dot shows the selected
 * drawable, and nextDot and previousDot move the selection, wrapping at either end.
 */
package com.velrivio.finddiff;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PointLinearLayout extends LinearLayout {

    List dots;
    /**
     * Three dots, matching the three stage pages Select adds to its flipper.
     */
    int dotCount = 3;
    int currentIndex = 0;
    int normalDot = R.drawable.dot_normal;
    int selectedDot = R.drawable.diff_selected;

    public PointLinearLayout(Context context) {
        super(context);
        initDots();
    }

    public PointLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDots();
    }

    public PointLinearLayout(Context context, AttributeSet attributeSet,
                             int defStyle) {
        super(context, attributeSet, defStyle);
        initDots();
    }

    /**
     * Sets every dot's image in one pass, so only the dot at index is highlighted, then stores it
     * as currentIndex.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = (ImageView) dots.get(i);
            if (i == index) {
                dot.setImageResource(selectedDot);
            } else
                dot.setImageResource(normalDot);
        }
        currentIndex = index;
    }

    private void initDots() {
        dots = new ArrayList();

        for (int i = 0; i < dotCount; ++i) {
            ImageView dot = new ImageView(getContext());

            // Padding is in raw pixels, not scaled by density.
            dot.setPadding(6, 0, 6, 0);

            dot.setImageResource(normalDot);

            dots.add(dot);

            addView(dot);
        }

        selectDot(currentIndex);
    }

    /**
     * From the last dot, 2 becomes 3, which equals dotCount, so the selection wraps to 0.
     */
    public final void nextDot() {
        int index = ++currentIndex;
        if (index == dotCount)
            index = 0;
        selectDot(index);

    }

    /**
     * From the first dot, 0 becomes -1, so the selection wraps to dotCount - 1 = 2.
     */
    public final void previousDot() {
        int index = --currentIndex;
        if (index < 0)
            index = dotCount - 1;
        selectDot(index);
    }


}
