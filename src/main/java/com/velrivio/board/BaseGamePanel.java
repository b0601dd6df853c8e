/*
 * Builds the game half of a panel: a divider and a GameBoardView go into the bottom container of
 * the inherited layout, and board callbacks are routed out to listeners. loadPuzzle hands the
 * images and mark rectangles to the board and attaches a MarkStatusBridge, which calls the private
 * notify methods. A found mark is first set on the board, and then it, a miss and all-marks-found
 * go to the GameEventListener, while too many clicks goes to the GameFinishListener. Either
 * listener may be unset, and its events are then dropped.
 */
package com.velrivio.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.velrivio.finddiff.R;
import com.velrivio.finddiff.view.GameBoardView;
import com.velrivio.finddiff.view.MarkStatusListener;

public abstract class BaseGamePanel extends BasePanel {
    private GameBoardView boardView;
    private GameEventListener eventListener;
    private GameFinishListener finishListener;

    public BaseGamePanel(Context context) {
        super(context);

        // The divider is added before the board, so it comes first in the bottom container; its
        // height comes from the divider_height dimension resource.
        View divider = new View(context);
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, context.getResources()
                        .getDimensionPixelSize(R.dimen.divider_height)));
        super.addToBottomContainer(divider);

        boardView = new GameBoardView(context);
        super.addToBottomContainer(boardView);
    }

    private void markItem(int index) {
        boardView.setMarkState(index);
    }

    // Forwards board events to the owning panel's private handlers
    final class MarkStatusBridge implements MarkStatusListener {
        final BaseGamePanel owner;

        MarkStatusBridge(BaseGamePanel panel) {
            owner = panel;
        }

        @Override
        public void onAllMarksFound() {
            owner.notifyAllMarksFound();
        }

        @Override
        public void onMarkFound(int index) {
            owner.notifyMarkFound(index);
        }

        @Override
        public void onTooManyClicks() {
            owner.notifyTooManyClicks();
        }

        @Override
        public void onMiss() {
            owner.notifyMiss();
        }
    }

    public void loadPuzzle(Bitmap first, Bitmap second, RectF[] marks) {
        boardView.setImages(first, second, marks);
        boardView.setOnMarkStatusListener(new MarkStatusBridge(this));
    }

    public void setEventListener(GameEventListener listener) {
        this.eventListener = listener;
    }

    public void setFinishListener(GameFinishListener listener) {
        this.finishListener = listener;
    }

    private void notifyMarkFound(int index) {
        // The board's mark state is set before the listener hears of the find, and it is set even
        // when no listener is registered.
        markItem(index);
        if (this.eventListener != null)
            this.eventListener.onMarkFound();
    }

    private void notifyMiss() {
        if (this.eventListener != null)
            this.eventListener.onMiss();
    }

    private void notifyAllMarksFound() {
        if (this.eventListener != null)
            this.eventListener.onAllMarksFound();
    }

    private void notifyTooManyClicks() {
        // Too many clicks ends the game through the finish listener, not the event listener.
        if (this.finishListener != null)
            this.finishListener.onFinish();
    }

    public void clearBoard() {
        boardView.clearMarks();
    }

    public void pauseBoard() {
        boardView.recycleImages();
    }
}
