package com.velrivio.finddiff.view;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and finishes GameActivity.
 */
class ExitGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    ExitGameListener(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.finish();
    }
}
