package com.velrivio.finddiff.view;

/**
 * Pushes the timer's progress value into its progress view when run.
 */
class ProgressFinishRunnable implements Runnable {

    final ProgressCountDownTimer timer;

    ProgressFinishRunnable(ProgressCountDownTimer timer) {
        this.timer = timer;
    }

    /**
     * Reads progressValue at run time, not when the runnable was built.
     */
    public void run() {
        this.timer.progress
                .setProgress(this.timer.progress.progressValue);
    }
}
