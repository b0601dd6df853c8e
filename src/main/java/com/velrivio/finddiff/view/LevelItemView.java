package com.velrivio.finddiff.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.velrivio.finddiff.R;

public class LevelItemView extends RelativeLayout {

    public LevelItemView(Context paramContext) {
        super(paramContext);
        inflate(paramContext, R.layout.item_level, this);
    }
}
