package com.velrivio.finddiff.model;

import com.velrivio.download.Task;

/**
 * One stage of the server's list, with the download task whose status the list shows.
 */
public class StageInfo {
	private final int id;
	private final String theme;
	private final String updateTime;
	private final String sha1;
	private final Task status;

	public StageInfo(int id, String theme, String updateTime, String sha1, Task status) {
		this.id = id;
		this.theme = theme;
		this.updateTime = updateTime;
		this.sha1 = sha1;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public String getTheme() {
		return theme;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getSha1() {
		return sha1;
	}

	public Task getStatus() {
		return status;
	}
}
