/*
 * Base activity for both screens that calls the umeng hooks on pause and resume.
 */
package com.velrivio.finddiff;

import android.app.Activity;

public class MyActivity extends Activity {
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.a.b(this);
	}

}
