package com.velrivio.finddiff;

import android.graphics.RectF;

/**
 * One difference on a MyImage, in view coordinates.
 */
public class DiffRegion {
	RectF rect;
	boolean found;
}
