/*
 * Thin wrappers over the app's default shared preferences. Each call fetches the preferences
 * again, and putString commits synchronously, returning whether the write reached storage.
 */
package com.velrivio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
	
	public static SharedPreferences getPrefs(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static String getString(Context context,String key,String defValue){
		return getPrefs(context).getString(key, defValue);
	}
	
	public static boolean putString(Context context,String key,String value){
		return getPrefs(context).edit().putString(key, value).commit();
	}
	
	
}
