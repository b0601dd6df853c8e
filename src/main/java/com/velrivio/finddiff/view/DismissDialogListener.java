/*
 * Dialog button handler that only dismisses the clicked dialog, leaving the game activity open and
 * running.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    DismissDialogListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
