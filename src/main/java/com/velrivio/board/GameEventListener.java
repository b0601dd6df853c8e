/*
 * Board events a panel forwards: a miss, one mark found, and every mark found.
 */
package com.velrivio.board;

public interface GameEventListener {
    public void onMiss();

    public void onMarkFound();

    public void onAllMarksFound();
}
