/*
 * Shows the About dialog when the settings screen's about preference is tapped. It inflates a
 * layout, fills three text lines from format strings with the app version, the author text and the
 * contributor text, and adds an OK button that closes the dialog.
 */
package com.velrivio.finddiff.view;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.R;

class AboutClickListener implements Preference.OnPreferenceClickListener {
	
	final SettingsActivity activity;

	AboutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(activity.getString(R.string.about));
		// Inflated without a parent because setView attaches it to the dialog. Each line's string
		// resource is a format pattern with one placeholder.
		View content = activity.getLayoutInflater().inflate(R.layout.about_dialog, null);
		TextView text_l1 = (TextView)content.findViewById(R.id.about_line_1);
		text_l1.setText(String.format(
				activity.getString(R.string.about_line_1),
				AppApplication.versionName));
		TextView text_l2 = (TextView)content.findViewById(R.id.about_line_2);
		text_l2.setText(String.format(
				activity.getString(R.string.about_line_2),
				activity.getString(R.string.about_author)));
		TextView text_l3 = (TextView)content.findViewById(R.id.about_line_3);
		text_l3.setText(String.format(
				activity.getString(R.string.about_line_3),
				activity.getString(R.string.about_contributor)));
		dialogBuilder.setView(content);
		dialogBuilder.setPositiveButton(activity.getString(R.string.ok), new AboutDialogDismissListener(this));
		dialogBuilder.create().show();
		// Returning true reports the click as handled, so the preference does no click handling of
		// its own.
		return true;
	}

}
