/*
 * Derives a level's three file paths from its folder name; for example, "2/5" gives 2/5/mark.txt,
 * 2/5/org.png and 2/5/mod.png.
 */
package com.velrivio.finddiff.model;

/**
 * A level's files, relative to AppApplication.dataDir.
 */
public class GameNode {
	public final String markPath;
	public final String orgPath;
	public final String modPath;

	public GameNode(String levelDir) {
		markPath = levelDir + "/mark.txt";
		orgPath = levelDir + "/org.png";
		modPath = levelDir + "/mod.png";
	}
}
