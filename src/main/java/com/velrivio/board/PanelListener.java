package com.velrivio.board;

/**
 * Callbacks a panel uses to tell its host that the level was passed (all marks found) or failed
 * (time over or skipped).
 */
public interface PanelListener {
    public void onLevelPassed();

    public void onLevelFailed();
}
