package com.waps;

import android.content.Context;

/** Test-only: gives the points-wall stand-in a balance. */
public class TestPoints {
    public static void give(Context context, int points) {
        AppConnect.getInstance(context).points = points;
    }
}
