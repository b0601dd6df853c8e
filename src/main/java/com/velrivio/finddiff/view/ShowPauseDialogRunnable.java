package com.velrivio.finddiff.view;

/**
 * Shows GameActivity's nextLevelDialog when run.
 */
class ShowPauseDialogRunnable implements Runnable {

    final GameActivity instance;

    ShowPauseDialogRunnable(GameActivity paramGameActivity) {
        this.instance = paramGameActivity;
    }

    public void run() {
        this.instance.nextLevelDialog.show();
    }
}
