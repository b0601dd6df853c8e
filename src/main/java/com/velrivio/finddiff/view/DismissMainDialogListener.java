/*
 * Dialog button handler that only dismisses the clicked dialog, leaving the main activity open and
 * in place.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class DismissMainDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
