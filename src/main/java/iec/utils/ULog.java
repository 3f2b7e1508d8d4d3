package iec.utils;

import android.util.Log;

/** Debug log of the helper library. */
public class ULog {
	public static void debug(String msg) {
		Log.d("ULog", msg);
	}
}
