/*
 * Closes the About dialog when its OK button is pressed, whatever button index is passed in.
 */
package com.velrivio.finddiff.view;

import android.content.DialogInterface;

class AboutDialogDismissListener implements DialogInterface.OnClickListener {

	final AboutClickListener clickListener;

	AboutDialogDismissListener(AboutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
