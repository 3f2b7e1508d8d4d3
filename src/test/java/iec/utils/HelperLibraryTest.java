/*
 * Robolectric tests for static helpers in UtilsShare and UtilsStorage and for the
 * MyChatStickerDataSql store, all run against the Robolectric application. The server address is
 * static, so its test restores the old value in finally. The other tests leave files under
 * Utils.sdImgPath, the "updatedate" preferences and database rows in place.
 */
package iec.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import iec.mychartsticker3.elements.MyChatStickerDataSql;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {
	/**
	 * Shared preferences and the database are reached through this Robolectric application.
	 */
	Context context = RuntimeEnvironment.getApplication();

	static Bitmap bitmap(int size) {
		return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void serverAddressBuildsTheUrls() {
		String before = UtilsShare.get_CURRENT_SERVER();
		try {
			UtilsShare.set_SERVER("api.test.example");
			assertEquals("api.test.example", UtilsShare.get_CURRENT_SERVER());
			assertEquals("https://api.test.example/project/shareapp/wordardlist.html", UtilsShare.getWeeklyUrl());
			assertEquals("https://api.test.example/project/shareapp/wordarduserpicup.html", UtilsShare.getUploadDataUrl());
			assertEquals("https://other.example/project/shareapp/serverlist.html",
					UtilsShare.getTempURLToServerList("other.example"));
			assertEquals("https://api.test.example/project/shareapp/serverlist.html", UtilsShare.getServerListUrl());
		} finally {
			// Restores the static address so that later tests see the original server.
			UtilsShare.set_SERVER(before);
		}
	}

	@Test
	public void updateCheckRunsOncePerDay() {
		assertTrue(UtilsShare.checkIfNeedNotify(context));
		UtilsShare.saveUpdateDateNow(context);
		assertFalse(UtilsShare.checkIfNeedNotify(context));
		// Setting year 2000 makes the saved date differ from today, so the check asks again. The
		// comparison therefore includes the year.
		context.getSharedPreferences("updatedate", Context.MODE_PRIVATE).edit().putInt("year", 2000).commit();
		assertTrue(UtilsShare.checkIfNeedNotify(context));
	}

	@Test
	public void tempImageIsAJpegAndOnlyTheNewestIsKept() throws Exception {
		Uri first = UtilsShare.getTempUri(bitmap(10));
		// The pause separates the two calls in time. The test then expects the first file to be
		// gone and only the second kept.
		Thread.sleep(2);
		Uri second = UtilsShare.getTempUri(bitmap(10));
		assertFalse(new File(first.getPath()).exists());
		File file = new File(second.getPath());
		assertTrue(file.getPath().startsWith(Utils.sdImgPath + "tempfolder/temp"));
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, head);
	}

	@Test
	public void sampleCacheSavesOnceLoadsAndCleans() {
		UtilsStorage.saveSamplePicByName("a.jpg", bitmap(8));
		UtilsStorage.saveSamplePicByName("b.jpg", bitmap(8));
		UtilsStorage.saveSamplePicByName("a.jpg", bitmap(16));
		assertTrue(UtilsStorage.isSamplePicExist("a.jpg"));
		// The second save of a.jpg, at 16 px, is skipped, so the first 8 px file stays.
		assertEquals(8, UtilsStorage.loadSamplePicByName("a.jpg").getWidth());
		assertNull(UtilsStorage.loadSamplePicByName(""));
		assertFalse(UtilsStorage.isSamplePicExist(null));

		File temp = UtilsStorage.getTempFile();
		assertTrue(temp.exists());
		assertEquals(temp, UtilsStorage.getTempFile());

		// The keep list says "A.JPG", yet a.jpg survives, so names match regardless of case. The
		// cleanup also removes b.jpg and the temp file.
		UtilsStorage.cleanSampleCache(Arrays.asList("A.JPG"));
		assertTrue(UtilsStorage.isSamplePicExist("a.jpg"));
		assertFalse(UtilsStorage.isSamplePicExist("b.jpg"));
		assertFalse(temp.exists());
	}

	@Test
	public void sqlStoreUpdatesReadsAndListsByKey() {
		MyChatStickerDataSql sql = new MyChatStickerDataSql(context);
		assertNull(sql.getDataByMainPrpt("a"));
		sql.updateDatas("a", new String[] { "1", "1700000000300" });
		sql.updateDatas("b", new String[] { "4", "1700000000100" });
		sql.updateDatas("c", new String[] { "2", "1700000000200" });
		// An empty or null field keeps the stored value. So a keeps count "1" but takes the new
		// time, and c's {null, ""} changes nothing.
		sql.updateDatas("a", new String[] { "", "1700000000050" });
		// Even the one-element array leaves b at {"4", ...100}, not 9.
		sql.updateDatas("b", new String[] { "9" });
		sql.updateDatas("c", new String[] { null, "" });
		assertArrayEquals(new String[] { "1", "1700000000050" }, sql.getDataByMainPrpt("a"));
		assertArrayEquals(new String[] { "4", "1700000000100" }, sql.getDataByMainPrpt("b"));
		// false sorts newest first: c (…200), b (…100), a (…050). true gives the reverse order.
		assertEquals(Arrays.asList("c", "b", "a"), sql.getAllId("lastused", false));
		assertEquals(Arrays.asList("a", "b", "c"), sql.getAllId("lastused", true));
		sql.updateDatas("d", new String[] { "null", null });
		assertNull(sql.getDataByMainPrpt("d"));
		// A fresh instance still sees 4 ids, d among them, even though d's data reads as null.
		assertEquals(4, new MyChatStickerDataSql(context).getAllId().size());
	}
}
