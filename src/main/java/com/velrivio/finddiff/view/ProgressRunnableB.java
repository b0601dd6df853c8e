package com.velrivio.finddiff.view;

/**
 * Pushes the holder's current progressValue into its progress view.
 */
class ProgressRunnableB implements Runnable {

    final ProgressCountDownTimer holder;

    ProgressRunnableB(ProgressCountDownTimer f) {
        this.holder = f;
    }

    public void run() {
        this.holder.progress
                .setProgress(this.holder.progress.progressValue);
    }
}
