package com.velrivio.finddiff;

import android.app.Application;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Holds the folder the stages unzip into and the version name shown in About.
 */
public class AppApplication extends Application {
	public static File dataDir;
	public static String versionName;

	@Override
	public void onCreate() {
		super.onCreate();
		dataDir = getFilesDir();
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
	}
}
