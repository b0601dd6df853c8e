/*
 * Applies one download progress report to a row's progress bar on the UI thread. The maximum is
 * set before the progress, so the value is measured against the new range.
 */
package com.velrivio.finddiff.view;

class ProgressUpdateRunnable implements Runnable {
	
	final DownloadProgressListener listener;
	private final int max;
	private final int progress;

	ProgressUpdateRunnable(DownloadProgressListener listener, int max, int progress) {
		this.listener = listener;
		this.max = max;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		listener.holder.progressBar.setMax(max);
		listener.holder.progressBar.setProgress(progress);
	}
	
}
