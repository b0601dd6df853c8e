/*
 * Dialog button handler that, on click, submits the stage number given at construction to the
 * shared GameData instance.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

import com.velrivio.finddiff.manager.GameData;

class RetryLevelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final int stage;

    RetryLevelListener(MainActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    public void onClick(DialogInterface dialog, int which) {
        GameData.getInstance().submitStage(this.stage);
    }
}
