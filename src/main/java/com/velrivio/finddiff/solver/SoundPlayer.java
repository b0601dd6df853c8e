/*
 * Loads the eight effects into one SoundPool when constructed. Each effect plays by its pool id at
 * full volume, once and at normal speed.
 */
package com.velrivio.finddiff.solver;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.velrivio.finddiff.R;

/**
 * The games' sound effects, loaded once into a SoundPool; release frees them.
 */
@SuppressWarnings("deprecation")
public class SoundPlayer {
	private final SoundPool pool;
	private final int tap, success, fail, hint, found, wrong, complete, gameOver;

	public SoundPlayer(Context context) {
		// At most four streams sound at the same time.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// load is asynchronous, so a play call made before its sound has finished loading can be
		// silent.
		tap = pool.load(context, R.raw.tap, 1);
		success = pool.load(context, R.raw.success, 1);
		fail = pool.load(context, R.raw.fail, 1);
		hint = pool.load(context, R.raw.hint, 1);
		found = pool.load(context, R.raw.found, 1);
		wrong = pool.load(context, R.raw.wrong, 1);
		complete = pool.load(context, R.raw.complete, 1);
		gameOver = pool.load(context, R.raw.gameover, 1);
	}

	private void play(int soundId) {
		// Priority 1, loop 0 (play once), rate 1 (normal speed).
		pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}

	public void playTap() {
		play(tap);
	}

	public void playSuccess() {
		play(success);
	}

	public void playFail() {
		play(fail);
	}

	public void playHint() {
		play(hint);
	}

	public void playFound() {
		play(found);
	}

	public void playWrong() {
		play(wrong);
	}

	public void playComplete() {
		play(complete);
	}

	public void playGameOver() {
		play(gameOver);
	}

	public void release() {
		// After release the pool can't play, so the play methods must not be called again.
		pool.release();
	}
}
