package com.velrivio.finddiff.view;

/**
 * Runnable that, when run, shows the game activity's quitDialog.
 */
class ShowResultDialogRunnable implements Runnable {

    final GameActivity activity;

    ShowResultDialogRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.quitDialog.show();
    }
}
