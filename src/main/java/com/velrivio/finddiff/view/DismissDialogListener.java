package com.velrivio.finddiff.view;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog; the activity reference is kept but not used.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final GameActivity instance;

    DismissDialogListener(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
