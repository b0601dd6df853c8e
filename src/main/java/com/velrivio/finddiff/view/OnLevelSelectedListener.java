package com.velrivio.finddiff.view;

public abstract interface OnLevelSelectedListener {

    public abstract void onLevelSelected(int level, int stage);
}
