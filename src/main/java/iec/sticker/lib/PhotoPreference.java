package iec.sticker.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import iec.utils.UtilsShare;

/** The messaging apps that stickers go to, and the two ways of sharing a framed sticker. */
public class PhotoPreference {
	public static final String Package_Line = UtilsShare.PACKAGE_Line;
	public static final String Package_Whatsapp = UtilsShare.PACKAGE_WhatsApp;
	public static final String Package_WeChat = UtilsShare.PACKAGE_WeChat;
	public static final String Package_Facebook_Message = UtilsShare.PACKAGE_Facebook_Messager;
	public static final String Package_Viber = UtilsShare.PACKAGE_Viber;
	public static final String Package_MessageMe = UtilsShare.PACKAGE_MessageMe;
	public static final String Package_KaKaoTalk = UtilsShare.PACKAGE_KaKaoTalk;
	public static final String Package_ChatOn = UtilsShare.PACKAGE_ChatOn;

	/** Sends the bitmap to the app with that package. */
	public static void shareBitmapToApp(Activity act, Handler hr, String packageName, Bitmap bitmap) {
		UtilsShare.shareBitmap(act, bitmap, hr, packageName, null);
	}

	/** Sends the bitmap to any app, with the string msgId as its text. */
	public static void shareBitmap(Activity act, Handler hr, Bitmap bitmap, int msgId) {
		UtilsShare.shareBitmap(act, bitmap, hr, act.getString(msgId));
	}
}
