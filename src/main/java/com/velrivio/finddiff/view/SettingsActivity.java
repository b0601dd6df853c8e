/*
 * Shows the preference screen from its XML resource and opens the About dialog when the preference
 * keyed "about" is clicked. That key must exist in the resource.
 */
package com.velrivio.finddiff.view;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.velrivio.finddiff.R;

public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		Preference about = findPreference("about");
		about.setOnPreferenceClickListener(new AboutClickListener(this));
	}
	
}
