package com.velrivio.finddiff.view;

/**
 * Pushes the holder's progress value into its progress view when run.
 */
class ProgressRunnableA implements Runnable {

    final ProgressCountDownTimer holder;

    ProgressRunnableA(ProgressCountDownTimer paramProgressCountDownTimer) {
        this.holder = paramProgressCountDownTimer;
    }

    /**
     * Reads progressValue at run time, not when the runnable was built.
     */
    public void run() {
        this.holder.progress
                .setProgress(this.holder.progress.progressValue);
    }
}
