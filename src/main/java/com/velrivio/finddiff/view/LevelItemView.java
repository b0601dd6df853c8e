/*
 * Item cell for the level grid, filled by inflating the item_level layout into itself.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.velrivio.finddiff.R;

public class LevelItemView extends RelativeLayout {

    public LevelItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_level, this);
    }
}
