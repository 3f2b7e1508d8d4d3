// Stand-in for the analytics SDK's GAServiceManager: nothing is queued, so there is nothing to send.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager INSTANCE = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	public void dispatch() {
	}
}
