/*
 * Stand-in for the points-wall service (billing is not rebuilt). The balance starts at 0 and
 * nothing here adds points, so spending answers unpaid; only test code may set the balance. The
 * offers wall shows nothing.
 */
package com.waps;

import android.content.Context;

public class AppConnect {
    /** Told the outcome of spendPoints. */
    public interface PointsListener {
        void onPointsSpent(int balance);

        void onPointsRefused(int balance);
    }

    private static AppConnect instance;
    int points;

    public static synchronized AppConnect getInstance(String appId, String secret, Context context) {
        return getInstance(context);
    }

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public synchronized void spendPoints(int amount, PointsListener listener) {
        if (points >= amount) {
            points -= amount;
            listener.onPointsSpent(points);
        } else {
            listener.onPointsRefused(points);
        }
    }

    public void showOffers(Context context) {
    }

    @Override
    public void finalize() {
        synchronized (AppConnect.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
