/*
 * Implemented by the host activity to receive the id of the tapped stage.
 */
package com.velrivio.finddiff.view;

public interface StageSelectedListener {

	public void onStageSelected(int stageId);
	
}
