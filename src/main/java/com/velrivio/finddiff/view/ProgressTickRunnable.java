package com.velrivio.finddiff.view;

/**
 * Pushes the timer's current progressValue into its progress view.
 */
class ProgressTickRunnable implements Runnable {

    final ProgressCountDownTimer timer;

    ProgressTickRunnable(ProgressCountDownTimer timer) {
        this.timer = timer;
    }

    public void run() {
        this.timer.progress
                .setProgress(this.timer.progress.progressValue);
    }
}
