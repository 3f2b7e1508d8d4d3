// Stand-in for the metaps exchange-ad SDK: no ad service is here, so it shows no ads.
package com.metaps;

import android.app.Activity;

public class Exchanger {
	public static void start(Activity activity, String appId, boolean testMode) {
	}

	public static void showFullScreen(Activity activity, ExchangerListener listener, boolean finishActivity) {
	}

	/** Shows no finish screen; with finishActivity the activity is closed, as after a real one. */
	public static void showFinishScreen(Activity activity, ExchangerListener listener, boolean finishActivity) {
		if (finishActivity) {
			activity.finish();
		}
	}
}
