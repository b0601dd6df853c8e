/*
 * Joins the board to a ScoreControlView in the top container and to sound: each found mark adds to
 * the score, each miss passes missPenalty to subtractTime, and the score control's status
 * callbacks end the level. Full score reports a pass to the PanelListener; time over or the skip
 * button reports a failure. loadPuzzle sets the maximum score to the number of marks and the timer
 * to 90, then starts the countdown. clearBoard replays the same level from an empty score.
 */
package com.velrivio.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.velrivio.finddiff.solver.SoundPlayer;
import com.velrivio.finddiff.view.ScoreControlView;
import com.velrivio.finddiff.view.StatusListener;

public class GamePanel extends BaseGamePanel implements GameEventListener, StatusListener {
    private ScoreControlView scoreControl;
    /**
     * Amount passed to subtractTime on every miss.
     */
    private int missPenalty = 3;
    private SoundPlayer soundPlayer;

    public GamePanel(Context context) {
        super(context);

        // Registering itself is what routes board events to onMarkFound and onMiss below.
        setEventListener(this);

        this.scoreControl = new ScoreControlView(context);
        super.addToTopContainer(scoreControl);
        scoreControl.setOnStatusListener(this);

        soundPlayer = new SoundPlayer(context);
    }

    @Override
    public void onFull() {
        soundPlayer.playTap();
        // Uses the inherited listener without a null check, so setListener must have been called
        // first.
        super.listener.onLevelPassed();
    }

    @Override
    public void onTimeOver() {
        soundPlayer.playSuccess();
        super.listener.onLevelFailed();
    }

    /**
     * The skip button: ends the level as the time's end does.
     */
    @Override
    public void onNext() {
        super.listener.onLevelFailed();
    }

    public void startTimer() {
        scoreControl.startCountDown();
    }

    public void pauseTimer() {
        scoreControl.pauseCountDown();
    }

    public void resumeTimer() {
        scoreControl.resumeCountDown();
    }

    @Override
    public void clearBoard() {
        super.clearBoard();
        scoreControl.reset();
        // The countdown starts again after the reset, so the cleared level runs from its
        // beginning.
        this.startTimer();
    }

    @Override
    public void onMarkFound() {
        soundPlayer.playFail();
        scoreControl.addScore();
    }

    @Override
    public void onMiss() {
        soundPlayer.playHint();
        scoreControl.subtractTime(this.missPenalty);
    }

    /**
     * Left empty because the pass comes through onFull from the score control, whose maximum
     * loadPuzzle sets to the mark count.
     */
    @Override
    public void onAllMarksFound() {
    }

    @Override
    public void loadPuzzle(Bitmap first, Bitmap second, RectF[] marks) {
        super.loadPuzzle(first, second, marks);
        // The score goes back to 0 first, so a new maximum equal to the last level's full score
        // does not report the new level full.
        scoreControl.setScore(0);
        scoreControl.setMaxScore(marks.length);
        scoreControl.setTimer(90);
        this.startTimer();
    }
}
