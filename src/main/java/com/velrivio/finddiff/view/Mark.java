/*
 * Holds one difference area's rectangle and whether its outline is shown. A new mark always starts
 * hidden.
 */
package com.velrivio.finddiff.view;

import android.graphics.RectF;

public class Mark {

	private RectF bounds;
	private boolean shown;
	
	public Mark(RectF bounds) {
		this.bounds = bounds;
		this.shown = false;
	}
	
	public RectF getBounds() {
		return bounds;
	}
	
	public boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}
	
	public boolean isShown() {
		return shown;
	}
	
	public void show() {
		shown = true;
	}
	
	public void hide() {
		shown = false;
	}
	
	/**
	 * Drops the rectangle, after which getBounds returns null. MarkView calls this on the old
	 * marks when it rebuilds them.
	 */
	public void release() {
		bounds = null;
	}
	
}
