package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class RestartGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    RestartGameListener(GameActivity a) {
        this.activity = a;
    }

    /**
     * Closes the dialog first, then calls stopTimer on the activity.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.stopTimer();
    }
}
