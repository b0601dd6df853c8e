package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class DismissMainDialogListener implements DialogInterface.OnClickListener {

    final MainActivity instance;

    DismissMainDialogListener(MainActivity paramMainActivity) {
        this.instance = paramMainActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
