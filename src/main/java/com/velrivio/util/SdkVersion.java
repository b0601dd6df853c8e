/*
 * Checks whether the running device's API level is at least Froyo or Gingerbread.
 */
package com.velrivio.util;

import android.os.Build;

public class SdkVersion {
	public static boolean hasFroyo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
