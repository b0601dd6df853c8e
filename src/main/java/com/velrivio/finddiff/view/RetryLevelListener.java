package com.velrivio.finddiff.view;

import android.content.DialogInterface;

import com.velrivio.finddiff.manager.GameData;

class RetryLevelListener implements DialogInterface.OnClickListener {

    final MainActivity instance;
    private final int stage;

    RetryLevelListener(MainActivity paramMainActivity, int paramInt) {
        this.instance = paramMainActivity;
        this.stage = paramInt;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        GameData.getInstance().submitStage(this.stage);
    }
}
