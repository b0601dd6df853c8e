/*
 * Dialog button handler that dismisses the clicked dialog first, then finishes the game activity
 * passed to its constructor.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class ExitGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    ExitGameListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
