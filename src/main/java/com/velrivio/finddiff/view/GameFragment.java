/*
 * Fragment that wraps a GamePanel, loads one puzzle into it from files, and passes lifecycle and
 * timer calls on to it. The panel comes either from the Context constructor or, when the system
 * recreates the fragment, from onAttach. onAttach also takes the activity as both PanelListener
 * and GameFinishListener, and onCreate then hands both listeners to the panel. setNode resolves
 * the node's mark, original and modified file paths under AppApplication.dataDir, decodes them and
 * loads the result into the panel.
 */
package com.velrivio.finddiff.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrivio.board.GameFinishListener;
import com.velrivio.board.GamePanel;
import com.velrivio.board.PanelListener;
import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.model.GameNode;
import com.velrivio.finddiff.solver.RectMarkLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class GameFragment extends Fragment{
	
	@SuppressWarnings("unused")
	private static final String TAG = GameFragment.class.getSimpleName();
	
	/**
	 * Non-null once a constructor with a Context or onAttach has run; every method here calls it.
	 */
	private GamePanel board;
	private GameNode node;

	private PanelListener gameListener;
	private GameFinishListener finishListener;

	/**
	 * Used when the system restores the fragment; the panel is then built in onAttach.
	 */
	public GameFragment() {
	}

	public GameFragment(Context context) {
		board = new GamePanel(context);
	}



	/**
	 * Mark rectangles are read before the images are opened, so a failed mark file skips opening
	 * both images. Any IOException is printed and the panel keeps whatever it showed before.
	 */
	private void loadBoard() {
		try {
			File markFile = new File(AppApplication.dataDir, node.markPath);
			File orgFile = new File(AppApplication.dataDir, node.orgPath);
			File modFile = new File(AppApplication.dataDir, node.modPath);

			RectF[] marks = RectMarkLoader.getInstance().loadRectMarks(markFile);
			// try-with-resources closes both image streams after decoding, even if loadPuzzle
			// throws.
			try (FileInputStream orgIn = new FileInputStream(orgFile);
					FileInputStream modIn = new FileInputStream(modFile)) {
				// BitmapFactory.decodeStream returns null for data it cannot decode, and that null
				// is passed on as it is.
				Bitmap b1 = BitmapFactory.decodeStream(orgIn);
				Bitmap b2 = BitmapFactory.decodeStream(modIn);

				board.loadPuzzle(b1, b2, marks);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls resumeTimer on the panel.
	 */
	public void resumeTimer() {
		board.resumeTimer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// The fragment's view is the panel's own view, so the panel has to exist before this
		// lifecycle step.
		return board.getView();
	}

	/**
	 * set callback for Activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only the no-argument constructor leaves the panel null, so recreation builds it here
		// from the attaching activity.
		if (board == null) {
			board = new GamePanel(activity);
		}

		try {
			// Each cast failure becomes a ClassCastException that names the interface the activity
			// lacks.
			gameListener = (PanelListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PanelListener");
		}

		try {
			finishListener = (GameFinishListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement GameFinishListener");
		}
	}

	/**
	 * Loads at once, so the panel must already exist, whether from the Context constructor or
	 * after onAttach.
	 */
	public void setNode(GameNode node) {
		this.node = node;
		loadBoard();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate follows onAttach in the fragment lifecycle, so both listeners are already
		// assigned here.
		board.setListener(gameListener);
		board.setFinishListener(finishListener);
	}

	@Override
	public void onStop() {
		// The panel is paused before super.onStop, while the fragment is still in its started
		// state.
		board.pauseBoard();
		super.onStop();
	}

	/**
	 * Stops the panel timer, so a destroyed fragment's countdown reports no time over.
	 */
	@Override
	public void onDestroy() {
		board.pauseTimer();
		super.onDestroy();
	}

	/**
	 * Calls clearBoard on the panel, which starts the level again.
	 */
	public void restartLevel() {
		board.clearBoard();
	}

	public void pauseTimer() {
		board.pauseTimer();
	}

}
