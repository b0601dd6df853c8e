/*
 * Receives a chosen level; LevelSelectFragment passes the node's groupId as stage.
 */
package com.velrivio.finddiff.view;

public interface OnLevelSelectedListener {

    public void onLevelSelected(int level, int stage);
}
