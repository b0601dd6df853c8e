/*
 * Caches one stage row's child views and owns the row's download listener. The listener is created
 * for the first stage's task, registered with the game data and recorded on the fragment.
 * updateTask retargets it when the row is reused. bind refreshes the thumbnail, title, status text
 * and update hint. Background and progress bar visibility change only when StateChangeRunnable
 * runs.
 */
package com.velrivio.finddiff.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrivio.download.Task;
import com.velrivio.download.TaskListener;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.StageInfo;

class StageViewHolder {
	
	final StageListFragment fragment;
	View rootView;
	ImageView thumbView;
	TextView titleView;
	TextView statusView;
	TextView updateHintView;
	ProgressBar progressBar;
	TaskListener downloadListener;
	
	public StageViewHolder(StageListFragment fragment,
			View newView, Task task) {
		this.fragment = fragment;
		rootView = newView.findViewById(R.id.stage_item_root);
		thumbView = (ImageView)newView.findViewById(R.id.stage_thumb);
		titleView = (TextView)newView.findViewById(R.id.stage_title);
		statusView = (TextView)newView.findViewById(R.id.stage_status);
		updateHintView = (TextView)newView.findViewById(R.id.stage_update_hint);
		progressBar = (ProgressBar)newView.findViewById(R.id.stage_progress);
		downloadListener = new DownloadProgressListener(this, task);
		// Registered for the holder's whole lifetime; the fragment removes it with the list's views.
		GameData.getInstance().addTaskListener(downloadListener);
		fragment.taskListeners.add(downloadListener);
	}
	
	public void updateTask(Task task) {
		downloadListener.setTask(task);
	}
	
	public void bind(StageInfo stage) {
		// Thumbnails are keyed by stage id, so a reused row loads the new stage's image.
		fragment.imageLoader.loadImage(Integer.valueOf(stage.getId()), thumbView);
		titleView.setText(String.format(fragment.getString(R.string.stage_title), stage.getTheme()));
		String statusText = null;
		// Same grouping as StateChangeRunnable: waiting, cancelled and not-started states read as
		// not downloaded, and the error states read as failed.
		switch(stage.getStatus().getStatus()) {
		case NOT_DOWNLOAD:
		case WAITING:
		case CANCELING:
		case CANCELED:
			statusText = fragment.getString(R.string.not_downloaded);
			break;
		case SUCCEED:
			statusText = fragment.getString(R.string.downloaded);
			break;
		case DOWNLOADING:
			statusText = fragment.getString(R.string.downloading);
			break;
		case FAILED:
		case UNKONWN:
		case TIME_OVER:
			statusText = fragment.getString(R.string.download_failed);
			break;
		}
		statusView.setText(String.format(fragment.getString(R.string.stage_status), statusText));
		updateHintView.setText(String.format(fragment.getString(R.string.stage_update_hint), stage.getUpdateTime()));
	}
	
}
