/*
 * Shows a score as a row of star images, one per possible point, filled for each point earned.
 * Every change of score or maximum refreshes all images by posting one updater per image. When the
 * score equals the maximum, it tells the full-score listener. setMax rebuilds the image views from
 * scratch.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrivio.finddiff.R;

import java.util.LinkedList;
import java.util.List;

public class ScoreBar extends LinearLayout {
	
	int emptyImageRes = R.drawable.star_gray;
	int filledImageRes = R.drawable.star;
	private int maxScore = 3;
	private int score = 0;
	private List items;
	private ScoreFullListener listener;
	
	public ScoreBar(Context context) {
		super(context);
		createViews();
	}

	public ScoreBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		createViews();
	}

	public ScoreBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createViews();
	}
	
	/**
	 * Removes any old images first, so calling this again from setMax leaves exactly maxScore
	 * children.
	 */
	private void createViews() {
		clearViews();
		items = new LinkedList();
		for(int i = 0;i < maxScore;i++) {
			ImageView item = new ImageView(getContext());
			items.add(item);
			addView(item);
		}
		updateImages();
	}
	
	private void updateImages() {
		for(int i = 0;i < maxScore;i++) {
			ImageView item = (ImageView)items.get(i);
			if(i < score) {
				item.post(new FilledImageUpdater(this, item));
			}else {
				item.post(new EmptyImageUpdater(this, item));
			}			
		}
		// This fires on every refresh at full score, so setScore(max), or setMax to the current
		// score, also notifies the listener.
		if(score == maxScore && listener != null) {
			listener.onFull();
		}
	}
	
	public void incrementScore() {
		// Capped at the maximum: increments at full score change nothing and do not notify again.
		if(score < maxScore) {
			score++;
			updateImages();
		}
	}
	
	public void resetScore() {
		score = 0;
		updateImages();
	}
	
	public void clearViews() {
		if(items != null) {
			items.clear();
			items = null;
		}
		removeAllViews();
	}
	
	public int getMax() {
		return maxScore;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setMax(int max) {
		maxScore = max;
		createViews();
	}
	
	public void setOnScoreListener(ScoreFullListener l) {
		listener = l;
	}
	
	public void setScore(int s) {
		// Values above the maximum are ignored and the old score is kept.
		if(s <= maxScore) {
			score = s;
			updateImages();
		}
	}
	
}
