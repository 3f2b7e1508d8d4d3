/*
 * Shares a bitmap by writing it to a fresh, timestamped JPEG in a temp folder under
 * Utils.sdImgPath and sending it with an ACTION_SEND intent on a worker thread. A loading
 * indicator is shown before the thread starts and is dismissed through the given Handler when the
 * thread ends. It also builds server endpoint URLs from a mutable host, so every URL getter
 * reflects the last set_SERVER call. A once-per-day check is kept in the "updatedate" preferences:
 * checkIfNeedNotify stays true until saveUpdateDateNow stores today's date.
 */
package iec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.util.Calendar;

public class UtilsShare {
	public static final String MY_PICID_HEAD = "kajesj4opw";
	/**
	 * server_domain and full_server_api_head are kept in step only by set_SERVER; assigning
	 * server_domain directly leaves the head and every URL getter pointing at the old host.
	 */
	public static String server_domain = "api.server.example";
	public static String full_server_api_head = "https://" + server_domain
			+ "/project/shareapp/";
	private static final String WEEKLY_URL_END = "wordardlist.html";
	private static final String TRENDING_URL_END = "wordardwishinglist.html";
	private static final String SERVER_LIST_REQUEST_END = "serverlist.html";

	private static final String SEND_WISH_URL_END = "wordardaddwishing2.html";

	private static final String NEXT_UPDATE_URL_END = "wordardupdatedate.html";
	private static final String ADD_USE_TIME_END = "wordardaddusetimes.html";
	private static final String ADD_FAV_TIME_END = "wordardaddfavtimes.html";

	private static final String USER_TOKEN_END = "wordardfbcheck.html";
	private static final String UPLOAD_DATA_URL_END = "wordarduserpicup.html";

	public static final String PACKAGE_KaKaoTalk = "com.kakao.talk";
	public static final String PACKAGE_ChatOn = "com.sec.chaton";
	public static final String PACKAGE_Line = "jp.naver.line.android";
	public static final String PACKAGE_WhatsApp = "com.whatsapp";
	public static final String PACKAGE_Viber = "com.viber.voip";
	public static final String PACKAGE_Facebook = "com.facebook.katana";
	public static final String PACKAGE_Facebook_Messager = "com.facebook.orca";
	public static final String PACKAGE_QQ = "com.tencent.mobileqq";
	public static final String PACKAGE_WeChat = "com.tencent.mm";
	public static final String PACKAGE_MessageMe = "com.littleinc.MessageMe";

	public static final String GoogleMarketHead = "market://details?id=";
	public static final String iec_google_pkg_chatemoji = "iec.mychatsticker.emoji";
	public static final String iec_google_pkg_chatsticker = "iec.chatstickers.free";
	public static final String iec_google_pkg_mps2 = "iec.myphotosticker2.free";
	public static final String iec_google_pkg_photoff = "iec.framesforever.free";
	public static final String iec_google_pkg_cheer = "iec.livewallpaper.cheer.hd.google.iab";
	public static final String iec_google_pkg_winterwonderland = "iec.livewallpaper.winterwonderland.google.iab";
	public static final String iec_google_pkg_littletown = "iec.livewallpaper.littletown.google.iab";
	public static final String iec_google_pkg_jewel = "iec.jewelsofthezodiac";
	public static final String iec_google_pkg_chatemoji2_line = "iec.mychatsticker2.line";

	/**
	 * Passes resource id 0, so the shared text comes from msg; a non-empty packageName limits the
	 * send intent to that one app.
	 */
	public static void shareBitmap(final Context context, final Bitmap bit, Handler hr, String packageName, String msg) {
		UtilsShare.shareBitmap(context, bit, 0, hr, packageName, msg);
	}

	public static void shareBitmap(final Context context, final Bitmap bit, Handler hr, String msg) {
		UtilsShare.shareBitmap(context, bit, 0, hr, null, msg);
	}

	/**
	 * Null context or bitmap returns before the loading indicator appears, so no dismiss is owed.
	 * Otherwise the file write and intent run on a new thread, and the finally block dismisses
	 * loading through hr whether the save fails, the Uri is null or an exception is thrown.
	 */
	private static void shareBitmap(final Context context, final Bitmap bit,
			int StrID, Handler hr, String packageName , String msg) {
		if (context == null || bit == null) {
			return;
		}
		Utils.showLoading(context);
		Thread thdShare = new Thread(new Runnable() {
			@Override
			public void run() {							
				try {
				Uri uri = getTempUri(bit);					
				if (uri != null) {
				    Intent intent = new Intent(Intent.ACTION_SEND);
				    intent.setType("image/*");
				    intent.putExtra(Intent.EXTRA_STREAM, uri);
				    
				    // StrID 0 takes the text extra from msg; with no msg either, none is attached.
				    if (StrID != 0) {
				    	String str = context.getString(StrID);
				    	intent.putExtra(Intent.EXTRA_TEXT, str);
				    } else if (msg != null) {
				    	intent.putExtra(Intent.EXTRA_TEXT, msg);
				    }
				    
				    // An empty package name is treated like null, leaving the intent open to any
				    // app.
				    if (packageName != null && packageName.length() > 0) {
				    	intent.setPackage(packageName);
				    }
				    
				    context.startActivity(Intent.createChooser(intent, "Share"));
				}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissLoading(hr);
				}
			}
		});
		thdShare.start();
	}

	/**
	 * Removes a "temp.jpg" directly under sdImgPath. It then empties tempfolder/ before writing
	 * the new image, so earlier share images in that folder are removed first.
	 */
	public static Uri getTempUri(Bitmap bitmap) {

		UtilsStorage.deletePic(Utils.sdImgPath + "temp.jpg");
		return getTempUriFromFolder(bitmap, Utils.sdImgPath + tempFolder);
	}

	/**
	 * folderPath must end with a separator, because the name is appended directly. For example,
	 * ".../tempfolder/" becomes ".../tempfolder/temp" plus System.currentTimeMillis() plus ".jpg",
	 * which gives each share its own file name.
	 */
	public static Uri getTempUriFromFolder(Bitmap bitmap, String folderPath) {
		deleteSubFiles(folderPath);
		return getTempUri(bitmap, folderPath + "temp"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg");
	}

	/**
	 * Deletes only the direct children of the folder and ignores failed deletes. A null listing,
	 * or a path that is not a directory, is a no-op.
	 */
	private static void deleteSubFiles(String folderPath) {
		try {
			File file = new File(folderPath);
			if (file.isDirectory()) {

				File[] fs = file.listFiles();
				if (fs != null) {
					for (File f : fs) {
						f.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Uri getTempUri(Bitmap bitmap, String fullImagePath) {
		File file = new File(fullImagePath);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		UtilsStorage.deletePic(fullImagePath);
		Uri uri = null;

		if (UtilsStorage.saveBitmapToSd(bitmap, fullImagePath)) {
			File tempFile = new File(fullImagePath);
			ULog.debug("getTemp uri " + fullImagePath);
			uri = Uri.fromFile(tempFile);
		}

		return uri;
	}

	public final static String tempStoragePath = "temp/";
	private final static String tempFolder = "tempfolder/";
	
	public static final void set_SERVER(String server) {
		server_domain = server;
		ULog.debug("set server : " + server);
		full_server_api_head = "https://" + server + "/project/shareapp/";
	}

	public static final String getTempURLToServerList(String tempSvr) {
		return "https://" + tempSvr + "/project/shareapp/" + SERVER_LIST_REQUEST_END;
	}	
	
	public static final String get_CURRENT_SERVER() {
		return server_domain;
	}
	
	public static final String getServerListUrl() {
		return full_server_api_head + SERVER_LIST_REQUEST_END;
	}

	public static final String getWeeklyUrl() {
		return full_server_api_head + WEEKLY_URL_END;
	}

	public static final String getTrendingUrl() {
		return full_server_api_head + TRENDING_URL_END;
	}

	public static final String getSendWishUrl() {
		return full_server_api_head + SEND_WISH_URL_END;
	}

	public static final String getNextUpdateUrl() {
		return full_server_api_head + NEXT_UPDATE_URL_END;
	}

	public static final String getUseStaticsUrl() {
		return full_server_api_head + ADD_USE_TIME_END;
	}

	public static final String getFavStaticsUrl() {
		return full_server_api_head + ADD_FAV_TIME_END;
	}

	public static final String getUserTokenUrl() {
		return full_server_api_head + USER_TOKEN_END;
	}

	public static final String getUploadDataUrl() {
		return full_server_api_head + UPLOAD_DATA_URL_END;
	}

	public static int NEXT_UPDATE_DAYS = -1;
	public static final int ORDER_BY_TIME_LATEST = 0;
	public static final int ORDER_BY_TIME_EARLY = 1;
	public static final int ORDER_BY_SHARE_MOST = 2;
	public static final int ORDER_BY_FAVOR_MOST = 3;

	/**
	 * Compares the stored day of month, month and year with today's. Any mismatch returns true,
	 * and so does a missing key, which reads as -1; a first run therefore always returns true.
	 * Both methods read Calendar.MONTH, which is zero-based, so the values match.
	 */
	public static boolean checkIfNeedNotify(Context context) {
		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DATE);
		int thisMonth = cal.get(Calendar.MONTH);
		int thisYear = cal.get(Calendar.YEAR);

		SharedPreferences spref = context.getSharedPreferences("updatedate",
				Context.MODE_PRIVATE);
		return (spref.getInt("date", -1) != today
				|| spref.getInt("month", -1) != thisMonth || spref.getInt(
				"year", -1) != thisYear);
	}

	/**
	 * commit writes synchronously, so checkIfNeedNotify returns false for the rest of the same
	 * local date.
	 */
	public static void saveUpdateDateNow(Context context) {
		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DATE);
		int thisMonth = cal.get(Calendar.MONTH);
		int thisYear = cal.get(Calendar.YEAR);
		SharedPreferences spref = context.getSharedPreferences("updatedate",
				Context.MODE_PRIVATE);
		spref.edit().putInt("date", today).putInt("month", thisMonth)
				.putInt("year", thisYear).commit();
	}

	public interface NextUpdateCheckOKListener {
		public void nextUpdateIn(int nextUpdateInDay);
	}

}
