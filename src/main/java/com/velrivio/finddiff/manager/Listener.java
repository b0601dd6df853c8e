package com.velrivio.finddiff.manager;

/**
 * Told when GameData's stage list changes.
 */
public abstract class Listener {
	public abstract void onChanged();
}
