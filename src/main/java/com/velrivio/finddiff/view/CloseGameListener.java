/*
 * Dialog button handler that first dismisses the clicked dialog and then finishes the game
 * activity it was given.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class CloseGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    CloseGameListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
