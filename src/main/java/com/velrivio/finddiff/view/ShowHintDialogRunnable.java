package com.velrivio.finddiff.view;

/**
 * Shows GameActivity's noLevelDialog when run.
 */
class ShowHintDialogRunnable implements Runnable {

    final GameActivity instance;

    ShowHintDialogRunnable(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void run() {
        this.instance.noLevelDialog.show();
    }
}
