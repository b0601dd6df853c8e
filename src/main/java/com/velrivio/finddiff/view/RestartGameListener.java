package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class RestartGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    RestartGameListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the dialog first, then restarts the level on the activity.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.restartLevel();
    }
}
