/*
 * Receives the banner's ad-failed callback from the ad view and only writes a log line; game state
 * stays as it was.
 */
package com.velrivio.finddiff;

import cn.domob.android.ads.DomobAdView;

import com.velrivio.util.Logger;

/**
 * Notes when the banner has no ad.
 */
class AdEventListener implements DomobAdView.Listener {
	final FindDiff diff;

	AdEventListener(FindDiff diff) {
		this.diff = diff;
	}

	@Override
	public void onAdFailed(DomobAdView view) {
		Logger.log("AdEventListener", "no ad");
	}
}
