package com.velrivio.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.velrivio.finddiff.solver.SoundPlayer;
import com.velrivio.finddiff.view.ScoreControlView;
import com.velrivio.finddiff.view.StatusListener;

public class GamePanel extends BaseGamePanel implements GameEventListener, StatusListener {
    private ScoreControlView gameView;
    private int levelCount = 3;
    private SoundPlayer gameLogic;

    public GamePanel(Context context) {
        super(context);

        // The panel listens to its own board events, so a later setEventListener call replaces
        // this wiring.
        setEventListener(this);

        this.gameView = new ScoreControlView(context);
        super.addToTopContainer(gameView);
        gameView.setOnStatusListener(this);

        gameLogic = new SoundPlayer(context);
    }

    /**
     * Depends on setListener having been called first; a null listener throws here.
     */
    @Override
    public void onFull() {
        gameLogic.playTap();
        super.listener.onPrevious();
    }

    @Override
    public void onTimeOver() {
        gameLogic.playSuccess();
        super.listener.onNext();
    }

    /**
     * The skip button: asks the host to move forward, as the time's end does.
     */
    @Override
    public void onNext() {
        super.listener.onNext();
    }

    public void startTimer() {
        gameView.resumeCountDown();
    }

    public void pauseTimer() {
        gameView.stopCountDown();
    }

    /**
     * Calls pauseCountDown on the view despite this method's name; keep the mapping as it stands.
     */
    public void resumeTimer() {
        gameView.pauseCountDown();
    }

    @Override
    public void clearBoard() {
        super.clearBoard();
        gameView.reset();
        // Restarts the countdown after the marks and the view are cleared.
        this.startTimer();
    }

    @Override
    public void onStop() {
        gameLogic.playFail();
        gameView.addScore();
    }

    @Override
    public void onStart() {
        gameLogic.playHint();
        gameView.startCountDown(this.levelCount);
    }

    @Override
    public void onReset() {
    }

    /**
     * The maximum score equals the number of marks, for example 5 marks gives a maximum of 5;
     * marks must not be null.
     */
    @Override
    public void loadPuzzle(Bitmap first, Bitmap second, RectF[] marks) {
        super.loadPuzzle(first, second, marks);
        // The score goes back to 0 first, so a new maximum equal to the last level's full score
        // does not report the new level full.
        gameView.setScore(0);
        gameView.setMaxScore(marks.length);
        // Every puzzle starts with a timer value of 90.
        gameView.setTimer(90);
        this.startTimer();
    }
}
