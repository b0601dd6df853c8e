/*
 * Receives one list row's download progress and status callbacks and posts each one as a runnable
 * onto the row's root view. This way the bar and the status text change on the UI thread.
 */
package com.velrivio.finddiff.view;

import com.velrivio.download.Task;
import com.velrivio.download.TaskListener;
import com.velrivio.download.TaskStatus;

class DownloadProgressListener extends TaskListener {

	final StageViewHolder holder;

	DownloadProgressListener(StageViewHolder holder, Task task) {
		super(task);
		this.holder = holder;
	}

	@Override
	public void onProgress(int max, int progress) {
		holder.rootView.post(new ProgressUpdateRunnable(this, max, progress));
	}

	@Override
	public void onStatusChanged(TaskStatus status) {
		holder.rootView.post(new StateChangeRunnable(this, status));
	}
	
}
