/*
 * Stand-in for the analytics service (not rebuilt): session and event calls do nothing. An online
 * parameter answers the value stored on this device under that key in the "online_params"
 * preferences, "" when there is none.
 */
package com.umeng.a;

import android.content.Context;

public class a {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }

    public static void d(Context context) {
    }

    public static String a(Context context, String key) {
        return context.getSharedPreferences("online_params", Context.MODE_PRIVATE).getString(key, "");
    }
}
