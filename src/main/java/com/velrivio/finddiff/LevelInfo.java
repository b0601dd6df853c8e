package com.velrivio.finddiff;

/**
 * One classic level: its place, the two images and the differences as "left|top|right|bottom;..."
 * in the images' pixels.
 */
public class LevelInfo {
	final int stage;
	final int level;
	final int leftImageRes;
	final int rightImageRes;
	final String diffRects;

	LevelInfo(int stage, int level, int leftImageRes, int rightImageRes, String diffRects) {
		this.stage = stage;
		this.level = level;
		this.leftImageRes = leftImageRes;
		this.rightImageRes = rightImageRes;
		this.diffRects = diffRects;
	}
}
