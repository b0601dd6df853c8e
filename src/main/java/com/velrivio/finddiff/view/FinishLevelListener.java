package com.velrivio.finddiff.view;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and finishes the hosting activity.
 */
class FinishLevelListener implements DialogInterface.OnClickListener {

    final GameActivity instance;

    FinishLevelListener(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.instance.finish();
    }
}
