package com.velrivio.finddiff;

/**
 * Level complete, exit: leaves the level and hands it back to Select, which opens the next one.
 */
class CompleteExitClickListener extends NextLevelClickListener {
	CompleteExitClickListener(FindDiff diff) {
		super(diff);
	}
}
