package iec.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;

import iec.tools.Func;

import java.io.File;
import java.util.Locale;

/** Paths, strings, store links, the root check and the loading indicator of the helper library. */
public class Utils {

	/** The app's image folder on external storage; it ends in "/". */
	public static String sdImgPath = Environment.getExternalStorageDirectory().getPath() + "/iec_sticker/";

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sd/xbin/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su" };

	private static ProgressDialog loading;

	/** The English text of a string, whatever the phone's language. */
	public static String getEngString(Context context, int id) {
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(Locale.ENGLISH);
		return context.createConfigurationContext(config).getString(id);
	}

	public static void ConnectGooglePlay(Context context, String src) {
		Func.ConnectGooglePlay(context, src);
	}

	/** Whether an su binary is on the device. */
	public static boolean isRoot() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/** Shows a progress dialog; call on the UI thread. */
	public static void showLoading(Context context) {
		loading = ProgressDialog.show(context, null, "Loading...", true);
	}

	/** Dismisses the dialog of showLoading through hr; any thread may call it. */
	public static void dismissLoading(Handler hr) {
		final ProgressDialog dialog = loading;
		if (dialog != null) {
			hr.post(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			});
		}
	}
}
