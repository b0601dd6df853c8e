/*
 * One stage list row; its children come from inflating the stage row layout into it.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.velrivio.finddiff.R;

public class StageItemView extends RelativeLayout {

	public StageItemView(Context context) {
		super(context);
		inflate(context, R.layout.stage_view, this);
	}

}
