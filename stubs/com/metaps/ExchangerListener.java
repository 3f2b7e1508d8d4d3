// Stand-in for the metaps exchange-ad SDK's listener: no ad service is here, so nothing calls it.
package com.metaps;

import android.app.Activity;

public interface ExchangerListener {
	void onStartWaiting(Activity activity);

	void onShowNotPossible(Activity activity, int code);

	void onShow(Activity activity);

	void onDismiss(Activity activity, int code);
}
