package com.velrivio.finddiff.view;

/**
 * Shows GameActivity's quitDialog when run.
 */
class ShowResultDialogRunnable implements Runnable {

    final GameActivity instance;

    ShowResultDialogRunnable(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void run() {
        this.instance.quitDialog.show();
    }
}
