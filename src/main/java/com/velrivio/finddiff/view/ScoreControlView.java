/*
 * Combines a score bar, a countdown and a skip button inflated from one layout, and funnels their
 * events to a single StatusListener. A full score becomes onFull, the countdown's end becomes
 * onTimeOver and a skip tap becomes onNext. The remaining methods delegate to the bar or the
 * countdown.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velrivio.finddiff.R;

public class ScoreControlView extends LinearLayout {
	
	private ScoreBar scoreBar;
	private CountDownProgress countDown;
	/**
	 * Package-visible so the relay objects read it when an event happens. A listener set late
	 * still takes effect, and while it is null, events go nowhere.
	 */
	StatusListener statusListener;
	
	private void initViews() {
		inflate(getContext(), R.layout.scoring_control, this);
		scoreBar = (ScoreBar)findViewById(R.id.score_bar);
		scoreBar.setOnScoreListener(new ScoreFullRelay(this));
		countDown = (CountDownProgress)findViewById(R.id.countdown);
		countDown.setOnProgressListener(new TimeOverRelay(this));
		View skip = findViewById(R.id.btn_skip);
		skip.setOnClickListener(new NextClickListener(this));
	}
	
	public ScoreControlView(Context context) {
		super(context);
		initViews();
	}
	
	public void addScore() {
		scoreBar.incrementScore();
	}
	
	public void subtractTime(int seconds) {
		countDown.subtractTime(seconds);
	}
	
	public void startCountDown() {
		countDown.start();
	}
	
	public void reset() {
		scoreBar.resetScore();
		countDown.resetProgress();
	}
	
	public void pauseCountDown() {
		countDown.pause();
	}
	
	public void resumeCountDown() {
		if(countDown != null) {
			countDown.resume();
		}
	}
	
	public void setMaxScore(int max) {
		scoreBar.setMax(max);
	}
	
	public void setOnStatusListener(StatusListener l) {
		statusListener = l;
	}
	
	public void setScore(int score) {
		scoreBar.setScore(score);
	}
	
	public void setTimer(int seconds) {
		countDown.setTime(seconds);
	}
	
}
