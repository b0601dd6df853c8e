/*
 * Stand-in for the update-check service (not rebuilt): there is never an update, so it does
 * nothing.
 */
package com.umeng.b;

import android.content.Context;

public class b {
    public static void a(Context context) {
    }
}
