/*
 * Updates one stage row when its download status changes, running on the UI thread via the row's
 * root view. Only DOWNLOADING gives the blue border and a visible progress bar. Every other listed
 * state uses the plain border and hides the bar. The status text fills the stage status format
 * with one of four phrases, grouped as in StageViewHolder.bind.
 */
package com.velrivio.finddiff.view;

import android.view.View;

import com.velrivio.download.TaskStatus;
import com.velrivio.finddiff.R;

class StateChangeRunnable implements Runnable {
	
	final DownloadProgressListener listener;
	private final TaskStatus state;

	StateChangeRunnable(DownloadProgressListener listener, TaskStatus state) {
		this.listener = listener;
		this.state = state;
	}
	
	@Override
	public void run() {
		// A status not listed here leaves the row unchanged.
		switch(state) {
		case NOT_DOWNLOAD:
		case WAITING:
		case CANCELING:
		case CANCELED:
			listener.holder.rootView.setBackgroundResource(R.drawable.bordered);
			listener.holder.progressBar.setVisibility(View.INVISIBLE);
			listener.holder.statusView.setText(
					String.format(
							listener.holder.fragment.getString(R.string.stage_status),
							listener.holder.fragment.getString(R.string.not_downloaded)));
			break;
		case SUCCEED:
			listener.holder.rootView.setBackgroundResource(R.drawable.bordered);
			listener.holder.progressBar.setVisibility(View.INVISIBLE);
			listener.holder.statusView.setText(
					String.format(
							listener.holder.fragment.getString(R.string.stage_status),
							listener.holder.fragment.getString(R.string.downloaded)));
			break;
		case DOWNLOADING:
			// The bar is visible only while downloading, so progress posted in other states
			// changes a hidden bar.
			listener.holder.rootView.setBackgroundResource(R.drawable.bordered_blue);
			listener.holder.progressBar.setVisibility(View.VISIBLE);
			listener.holder.statusView.setText(
					String.format(
							listener.holder.fragment.getString(R.string.stage_status),
							listener.holder.fragment.getString(R.string.downloading)));
			break;
		case FAILED:
		case UNKONWN:
		case TIME_OVER:
			listener.holder.rootView.setBackgroundResource(R.drawable.bordered);
			listener.holder.progressBar.setVisibility(View.INVISIBLE);
			listener.holder.statusView.setText(
					String.format(
							listener.holder.fragment.getString(R.string.stage_status),
							listener.holder.fragment.getString(R.string.download_failed)));
			break;
		}
	}
	
}
