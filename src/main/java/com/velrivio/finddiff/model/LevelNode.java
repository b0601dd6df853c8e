package com.velrivio.finddiff.model;

/**
 * A level of a downloaded stage in the level grid; locked is 1 until the level before it is passed.
 */
public class LevelNode {
	public final int level;
	public final int groupId;
	public final int locked;

	public LevelNode(int level, int groupId, int locked) {
		this.level = level;
		this.groupId = groupId;
		this.locked = locked;
	}
}
