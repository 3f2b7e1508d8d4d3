package iec.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import iec.feedback.FeedbackLWPAct;
import iec.mychatsticker2.facebook.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers shared by the app's screens: version, debug log, network state, preferences, store
 * links, assets and the rate dialog.
 */
public class Func {

	/** The preferences key under which the number of shown rate dialogs is kept. */
	private static final String RATE_TIMES_KEY = "rateTimes_2";

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void DeBugSword(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d("DeBugSword", msg);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return FeedbackLWPAct.isNetworkAvailable(context);
	}

	/** The app's preferences: run counts and the chosen share app live here. */
	public static SharedPreferences getPrefer(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static void ConnectGooglePlay(Context context, String src) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(src)));
	}

	/** Opens an asset; null when it can't be opened. */
	public static InputStream getInputStreamByAssets(Context context, String path) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Closes a stream from getInputStreamByAssets; null is let be. */
	public static void closeInputStream(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the rate dialog on hr. Each time it is shown the count under RATE_TIMES_KEY rises by one,
	 * so MainActivity asks next at run 3 * 2^count. "rate" opens url, "later" only closes it.
	 */
	public static void RateIt(final Activity act, Handler hr, final int title, final int message,
			final int rate, final int later, final String url) {
		hr.post(new Runnable() {
			@Override
			public void run() {
				SharedPreferences prefer = getPrefer(act);
				prefer.edit().putInt(RATE_TIMES_KEY, prefer.getInt(RATE_TIMES_KEY, 0) + 1).commit();
				new AlertDialog.Builder(act).setTitle(title).setMessage(message)
						.setPositiveButton(rate, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ConnectGooglePlay(act, url);
							}
						}).setNegativeButton(later, null).show();
			}
		});
	}
}
