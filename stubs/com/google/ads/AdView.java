// Stand-in for the ad SDK's banner view (com.google.ads): no ad service is here, so it stays empty.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Brings no ad. */
	public void loadAd(AdRequest request) {
	}

	/** Has nothing to release. */
	public void destroy() {
	}
}
