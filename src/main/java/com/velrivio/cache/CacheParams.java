package com.velrivio.cache;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Where a cover cache keeps its files and how many kilobytes of bitmaps it holds in memory.
 */
public class CacheParams {
	public final File diskCacheDir;
	public int memCacheSize = 5 * 1024;

	public CacheParams(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
	}

	/**
	 * Sizes the memory cache as a share of the app's memory class.
	 */
	public void setMemCacheSizePercent(Context context, float percent) {
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		memCacheSize = Math.round(percent * memoryClass * 1024);
	}
}
