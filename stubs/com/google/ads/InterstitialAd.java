// Stand-in for the ad SDK's full-screen ad (com.google.ads): no ad service is here.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Brings no ad and calls back nothing. */
	public void loadAd(AdRequest request) {
	}

	/** Shows nothing. */
	public void show() {
	}
}
