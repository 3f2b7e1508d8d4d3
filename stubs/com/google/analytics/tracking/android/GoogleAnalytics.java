// Stand-in for the analytics SDK's GoogleAnalytics: nothing is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * Ignored in this stub, whereas the real SDK stores the default tracker.
	 */
	public void setDefaultTracker(Tracker tracker) {
	}

	public void setDebug(boolean debug) {
	}
}
