package com.velrivio.board;

/**
 * Callbacks a panel uses to ask its host to move backward or forward.
 */
public interface PanelListener {
    public void onPrevious();

    public abstract void onNext();
}
