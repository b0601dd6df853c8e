package com.velrivio.finddiff.view;

/**
 * Runnable that, when run, shows the game activity's nextLevelDialog.
 */
class ShowPauseDialogRunnable implements Runnable {

    final GameActivity activity;

    ShowPauseDialogRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.nextLevelDialog.show();
    }
}
