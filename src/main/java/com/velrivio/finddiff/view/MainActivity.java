/*
 * Routes taps from the stage list and the level grid, letting each stage's download status decide
 * what a tap does. The chosen stage id is kept so onResume can refresh the grid from GameData
 * after GameActivity, which records passed levels there, returns.
 */
package com.velrivio.finddiff.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velrivio.download.TaskStatus;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.StageInfo;
import com.velrivio.util.LauncherHelper;

/**
 * The stage game's start: the stage list; a downloaded stage opens its level grid, any other stage
 * not downloading asks to be downloaded, and a level starts GameActivity.
 */
public class MainActivity extends FragmentActivity implements StageSelectedListener,
		OnLevelSelectedListener {

	private int stage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (LauncherHelper.checkFirstRun(this)) {
			LauncherHelper.createShortcut(this, MainActivity.class, getString(R.string.app_name),
					R.drawable.app_icon);
		}
		GameData.getInstance().loadStages(this);
		// On re-creation the fragment manager restores the list itself; adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new StageListFragment()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LevelSelectFragment levels = (LevelSelectFragment) getSupportFragmentManager()
				.findFragmentByTag("levels");
		// Null until a downloaded stage has been opened under the "levels" tag.
		if (levels != null) {
			levels.setLevels(GameData.getInstance().getLevels(this, stage));
		}
	}

	@Override
	public void onStageSelected(int stageId) {
		StageInfo info = GameData.getInstance().getStage(stageId);
		TaskStatus status = info.getStatus().getStatus();
		// A SUCCEED stage opens its grid on the back stack, so Back returns to the list;
		// DOWNLOADING or WAITING stages ignore the tap; any other status shows the download prompt
		// and leaves stage unchanged.
		if (status == TaskStatus.SUCCEED) {
			stage = stageId;
			LevelSelectFragment levels = new LevelSelectFragment();
			levels.setLevels(GameData.getInstance().getLevels(this, stageId));
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, levels, "levels").addToBackStack(null).commit();
		} else if (status != TaskStatus.DOWNLOADING && status != TaskStatus.WAITING) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.download_confirm, info.getTheme()))
					.setPositiveButton(R.string.download, new RetryLevelListener(this, stageId))
					.setNegativeButton(R.string.cancel, new DismissMainDialogListener(this))
					.show();
		}
	}

	@Override
	public void onLevelSelected(int level, int stageId) {
		Intent intent = new Intent(this, GameActivity.class);
		// GameActivity reads both extras, using 1 for either one that is missing.
		intent.putExtra("stage", stageId);
		intent.putExtra("level", level);
		startActivity(intent);
	}
}
