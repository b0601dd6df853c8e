/*
 * Stand-in for the feedback service (not rebuilt): there is no feedback server, so checking for
 * replies and opening the feedback screen do nothing.
 */
package com.umeng.fb;

import android.content.Context;

public class b_2 {
    public static void a(Context context, a_2 notifyType) {
    }

    public static void a(Context context) {
    }
}
