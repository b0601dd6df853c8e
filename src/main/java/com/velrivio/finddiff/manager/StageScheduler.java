/*
 * Runs a stage download for TaskScheduler. The zip is streamed into GameData's cache folder while
 * progress goes to the task's listeners. It is then checked against the list's sha1 and unpacked
 * into the stage's folder under dataDir; that folder is what GameData later sees as downloaded.
 */
package com.velrivio.finddiff.manager;

import com.velrivio.download.Task;
import com.velrivio.download.TaskScheduler;
import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.model.StageInfo;
import com.velrivio.http.HttpHelper;
import com.velrivio.util.FileHasher;
import com.velrivio.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a stage's zip from the server, checks it against the list's sha1 and unzips it into
 * AppApplication.dataDir/<id>/.
 */
class StageScheduler extends TaskScheduler {
	private final GameData data;

	StageScheduler(GameData data) {
		this.data = data;
	}

	@Override
	protected boolean execute(Task task, Object stageData) {
		StageInfo stage = (StageInfo) stageData;
		// Uses GameData's cacheDir and serverUrl, which loadStages sets.
		File zip = new File(data.cacheDir, stage.getId() + ".zip");
		boolean ok;
		try {
			FileOutputStream out = new FileOutputStream(zip);
			try {
				ProgressSaver saver = new ProgressSaver(out, task);
				new HttpHelper(saver).get(data.serverUrl + "stages/" + stage.getId() + ".zip", null, null, null);
				ok = saver.ok;
			} finally {
				// The file is closed before the hash reads it back.
				out.close();
			}
			// If the download failed, hashing and unzipping are both skipped.
			ok = ok && FileHasher.verifyHash(zip, stage.getSha1());
			if (ok) {
				ok = StorageUtils.unzip(zip, new File(AppApplication.dataDir, String.valueOf(stage.getId())));
			}
		} catch (IOException e) {
			ok = false;
		}
		// The zip is deleted after success, after failure and after an IOException alike.
		zip.delete();
		return ok;
	}

	/** Hands the bytes received to the task's listeners. */
	final class ProgressSaver extends BodySaver {
		private final Task task;

		ProgressSaver(FileOutputStream out, Task task) {
			super(out);
			this.task = task;
		}

		@Override
		void onProgress(int current, int total) {
			task.setProgress(current, total);
			// Runs on the download thread after each read of up to 8192 bytes.
			dispatcher.dispatchProgress(task);
		}
	}
}
