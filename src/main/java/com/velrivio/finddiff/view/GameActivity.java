package com.velrivio.finddiff.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velrivio.board.GameFinishListener;
import com.velrivio.board.PanelListener;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;

/**
 * Plays the levels of a downloaded stage from the "level" extra on. All marks found records the
 * pass and offers the next level; the time's end or skip offers a retry; too many quick taps or
 * the top bar ask to quit. The timer stands still while a dialog is up.
 */
public class GameActivity extends FragmentActivity implements PanelListener, GameFinishListener,
		TopbarCallBack, DialogInterface.OnDismissListener {

	int stage;
	/** The next level to open. */
	int level;
	AlertDialog nextLevelDialog;
	AlertDialog noLevelDialog;
	AlertDialog retryDialog;
	AlertDialog quitDialog;
	private GameFragment game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		stage = getIntent().getIntExtra("stage", 1);
		level = getIntent().getIntExtra("level", 1);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.topbar, new TopbarFragment())
					.add(R.id.game_container, new GameFragment(this), "game").commit();
			getSupportFragmentManager().executePendingTransactions();
		}
		game = (GameFragment) getSupportFragmentManager().findFragmentByTag("game");

		nextLevelDialog = dialog(R.string.level_passed, R.string.next_level, new NextLevelListener(this),
				R.string.exit, new FinishLevelListener(this));
		noLevelDialog = dialog(R.string.stage_complete, R.string.ok, new CloseGameListener(this), 0, null);
		retryDialog = dialog(R.string.time_over, R.string.retry, new RestartGameListener(this),
				R.string.exit, new ExitGameListener(this));
		quitDialog = dialog(R.string.quit_game, R.string.quit, new FinishGameListener(this),
				R.string.cancel, new DismissDialogListener(this));

		game.setNode(GameData.getInstance().openLevel(getApplicationContext(), stage, level));
		level = level + 1;
	}

	private AlertDialog dialog(int message, int positive, DialogInterface.OnClickListener onPositive,
			int negative, DialogInterface.OnClickListener onNegative) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false)
				.setMessage(message).setPositiveButton(positive, onPositive);
		if (onNegative != null) {
			builder.setNegativeButton(negative, onNegative);
		}
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(this);
		return dialog;
	}

	private void show(Runnable showDialog) {
		game.pauseTimer();
		getWindow().getDecorView().post(showDialog);
	}

	/**
	 * The board let its images go when the activity stopped: the level is loaded again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		game.setNode(GameData.getInstance().openLevel(getApplicationContext(), stage, level - 1));
	}

	/** Restarts the level from its start. */
	void restartLevel() {
		game.restartLevel();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!isFinishing()) {
			game.resumeTimer();
		}
	}

	@Override
	public void onLevelPassed() {
		GameData.getInstance().passLevel(this, stage, level - 1);
		if (GameData.getInstance().hasLevel(stage, level)) {
			show(new ShowPauseDialogRunnable(this));
		} else {
			show(new ShowHintDialogRunnable(this));
		}
	}

	@Override
	public void onLevelFailed() {
		show(new ShowQuitDialogRunnable(this));
	}

	@Override
	public void onFinish() {
		show(new ShowResultDialogRunnable(this));
	}

	@Override
	public void onTopbarClick() {
		show(new ShowResultDialogRunnable(this));
	}
}
