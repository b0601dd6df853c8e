/*
 * Single callback that BaseGamePanel fires when the board reports too many clicks.
 */
package com.velrivio.board;

public interface GameFinishListener {
    public void onFinish();
}
