package com.velrivio.finddiff;

/**
 * What a MyImage reports of a touch and of a redraw.
 */
public interface ImageListener {
	void onRegionTouched(int index);

	void onMissed();

	void onAllFound();
}
