/*
 * Launcher helpers. createShortcut broadcasts a request for a home-screen shortcut to a given
 * activity. checkFirstRun reports whether the app is running for the first time, using a flag in
 * the default shared preferences.
 */
package com.velrivio.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class LauncherHelper {
	/**
	 * 为程序创建桌面快捷方式
	 */
	public static void createShortcut(Context context, Class clazz,
			String name, int iconId) {
		// 创建快捷方式的Intent
		Intent shortcutIntent = new Intent();
		// 指定当前的Activity为快捷方式启动的对象
		shortcutIntent.setClass(context, clazz);
		// The main action and launcher category mark the shortcut intent as a launcher entry point
		// for the activity.
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 创建快捷方式的intent广播
		Intent addShortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 获取快捷方式的图标资源
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
				.fromContext(context, iconId);
		// 添加快捷方式名称
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// 添加快捷方式intent对象
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				shortcutIntent);
		addShortcutIntent.putExtra("duplicate", false); // 不允许重复创建
		// 添加快捷方式图标
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				iconRes);
		// 发送广播
		context.sendBroadcast(addShortcutIntent);
	}

	public static boolean checkFirstRun(Context context) {
		SharedPreferences sp = PreferenceHelper.getPrefs(context);
		boolean isFirstRun = sp.getBoolean("first_run", true);
		// The flag defaults to true when absent and is cleared at once. Only the first call after
		// install, or after the preferences are wiped, returns true.
		if (isFirstRun) {
			sp.edit().putBoolean("first_run",false).commit();
		}
		return isFirstRun;
	}
}
