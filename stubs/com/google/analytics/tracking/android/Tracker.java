// Stand-in for the analytics SDK's Tracker: nothing is sent, events are only logged.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	static final String TAG = "Analytics";
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, "event " + trackingId + " " + category + "/" + action + "/" + label + "/" + value);
	}

	public void setSampleRate(double sampleRate) {
	}
}
