/*
 * Dismisses the clicked dialog, then calls finish on the stored game activity, closing it after
 * the dialog goes.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class FinishLevelListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    FinishLevelListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
