package com.velrivio.finddiff.view;

/**
 * Runnable that, when run, shows the game activity's retryDialog.
 */
class ShowQuitDialogRunnable implements Runnable {

    final GameActivity activity;

    ShowQuitDialogRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.retryDialog.show();
    }
}
