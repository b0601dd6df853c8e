package com.velrivio.finddiff.view;

import android.content.DialogInterface;

/**
 * Closes the dialog, then finishes the activity, ending the game screen.
 */
class CloseGameListener implements DialogInterface.OnClickListener {

    final GameActivity instance;

    CloseGameListener(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.instance.finish();
    }
}
