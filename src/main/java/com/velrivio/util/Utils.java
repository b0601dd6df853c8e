/*
 * Static helpers: screen width and density read fresh from the activity's default display, and
 * boolean preferences kept in PreferenceHelper's preferences.
 */
package com.velrivio.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static float getDensity(Activity activity) {
		return getMetrics(activity).density;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceHelper.getPrefs(context).getBoolean(key, defValue);
	}

	/**
	 * commit writes at once and returns whether the write succeeded; getBoolean falls back to
	 * false when the key is absent.
	 */
	public static boolean putBoolean(Context context, String key, boolean value) {
		return PreferenceHelper.getPrefs(context).edit().putBoolean(key, value).commit();
	}
}
