/*
 * A single shared instance holds the server's stage list and the local progress through downloaded
 * stages. loadStages fetches stages.json on a plain thread. The reply reaches handleMessage
 * through a main-looper Handler, which rebuilds the list and notifies the registered Listeners.
 * StageScheduler and CoverDownloader read serverUrl and cacheDir, so loadStages must run before
 * any download. Levels come from the folders unpacked under AppApplication.dataDir. A stage's
 * progress is its highest passed level, stored as a string preference.
 */
package com.velrivio.finddiff.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrivio.download.Task;
import com.velrivio.download.TaskListener;
import com.velrivio.download.TaskStatus;
import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.model.GameNode;
import com.velrivio.finddiff.model.LevelNode;
import com.velrivio.finddiff.model.StageInfo;
import com.velrivio.http.HttpHelper;
import com.velrivio.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stage game's data: the stage list from the server (server_url), their downloads, the levels
 * of a downloaded stage and the progress through them (key stage_<id> = highest passed level).
 */
public class GameData implements Handler.Callback {
	private static GameData instance;

	private final List stages = new ArrayList();
	private final List records = new ArrayList();
	private final StageScheduler scheduler = new StageScheduler(this);
	/**
	 * Bound to the main looper, so handleMessage, and the Listener calls it makes, run on the UI
	 * thread whatever thread sends the message.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	String serverUrl;
	File cacheDir;

	public static synchronized GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	/**
	 * Fetches the stage list in the background; the records are told when it arrives.
	 */
	public void loadStages(Context context) {
		serverUrl = context.getString(R.string.server_url);
		cacheDir = context.getCacheDir();
		final HttpHelper http = new HttpHelper(HttpHelper.createResponseHandler(handler));
		new Thread(new Runnable() {
			@Override
			public void run() {
				http.get(serverUrl + "stages.json", null, null, null);
			}
		}).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message whose what is not 200 is consumed; the old list stays and no listener is
		// called.
		if (msg.what != 200) {
			return true;
		}
		try {
			JSONArray array = new JSONArray((String) msg.obj);
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				int id = item.getInt("id");
				// a stage already listed keeps its task, so a running download stays shown
				StageInfo old = getStage(id);
				Task task;
				if (old != null) {
					task = old.getStatus();
				} else {
					task = new Task();
					task.setTag(String.valueOf(id));
					// A stage new to the list counts as downloaded if its folder already exists
					// under dataDir.
					task.setStatus(stageDir(id).isDirectory() ? TaskStatus.SUCCEED : TaskStatus.NOT_DOWNLOAD);
				}
				list.add(new StageInfo(id, item.getString("theme"), item.getString("update"),
						item.getString("sha1"), task));
			}
			// The list is replaced only after the whole array parses. A JSON error returns early,
			// keeping the old list and skipping the listeners.
			stages.clear();
			stages.addAll(list);
		} catch (JSONException e) {
			return true;
		}
		for (Object record : records) {
			((Listener) record).onChanged();
		}
		return true;
	}

	public List getStages() {
		// Returns a copy, so changes to it don't reach the stored list.
		return new ArrayList(stages);
	}

	public StageInfo getStage(int id) {
		for (Object stage : stages) {
			if (((StageInfo) stage).getId() == id) {
				return (StageInfo) stage;
			}
		}
		return null;
	}

	public void addRecord(Listener listener) {
		records.add(listener);
	}

	public void removeRecord(Listener listener) {
		records.remove(listener);
	}

	public void addTaskListener(TaskListener listener) {
		scheduler.addListener(listener);
	}

	public void removeTaskListener(TaskListener listener) {
		scheduler.removeListener(listener);
	}

	public void submitStage(int id) {
		StageInfo stage = getStage(id);
		// The id must be in the current list, because getStage returns null for an unknown id.
		scheduler.addTask(stage.getStatus(), stage);
	}

	private static File stageDir(int id) {
		return new File(AppApplication.dataDir, String.valueOf(id));
	}

	/**
	 * Whether the downloaded stage has this level (levels are numbered from 1).
	 */
	public boolean hasLevel(int stage, int level) {
		// For example, level 3 of stage 7 needs the folder dataDir/7/3.
		return level >= 1 && new File(stageDir(stage), String.valueOf(level)).isDirectory();
	}

	private static int passedLevel(Context context, int stage) {
		// A missing key reads as "0", meaning no level is passed yet.
		return Integer.parseInt(PreferenceHelper.getString(context, "stage_" + stage, "0"));
	}

	public List getLevels(Context context, int stage) {
		int passed = passedLevel(context, stage);
		List levels = new ArrayList();
		// Counts up from 1 until a level folder is missing, so a gap ends the list. A level is
		// locked (1) if it lies beyond the one after the highest passed level. For example, with 2
		// passed, levels 1 to 3 are open and level 4 onward is locked.
		for (int level = 1; hasLevel(stage, level); level++) {
			levels.add(new LevelNode(level, stage, level > passed + 1 ? 1 : 0));
		}
		return levels;
	}

	/**
	 * Records a passed level, so the one after it unlocks.
	 */
	public void passLevel(Context context, int stage, int level) {
		// Never lowers the stored level, so replaying an earlier level keeps the progress.
		if (level > passedLevel(context, stage)) {
			PreferenceHelper.putString(context, "stage_" + stage, String.valueOf(level));
		}
	}

	public GameNode openLevel(Context context, int stage, int level) {
		return new GameNode(stage + "/" + level);
	}
}
