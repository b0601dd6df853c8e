package com.velrivio.finddiff.view;

/**
 * Runnable that, when run, shows the game activity's noLevelDialog.
 */
class ShowHintDialogRunnable implements Runnable {

    final GameActivity activity;

    ShowHintDialogRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.noLevelDialog.show();
    }
}
