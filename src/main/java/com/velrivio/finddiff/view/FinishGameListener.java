package com.velrivio.finddiff.view;

import android.content.DialogInterface;

/**
 * Dialog button handler: dismiss, then finish the activity.
 */
class FinishGameListener implements DialogInterface.OnClickListener {

    final GameActivity instance;

    FinishGameListener(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.instance.finish();
    }
}
