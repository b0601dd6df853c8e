/*
 * On a dialog button click, dismisses that dialog and then finishes the game activity held since
 * construction.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class FinishGameListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    FinishGameListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
