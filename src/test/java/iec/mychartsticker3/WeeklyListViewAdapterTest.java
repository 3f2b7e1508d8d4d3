/*
 * Robolectric tests that start MainActivity through StartApp.startMain, tap or long-press sticker
 * images in rows of the shown list, and check what the app sends: a chooser wrapping an
 * ACTION_SEND intent, an image passed as a file URI, the share count stored in
 * MainActivity.mcs_sql_data and the event logged by the analytics stub. The sticker helper finds a
 * view in a laid-out row, shared waits for and unwraps the chooser, sentImage decodes the sent
 * file and near compares colours loosely. The static mcs_sql_data is set to null by startMain
 * before each activity is built.
 */
package iec.mychartsticker3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.capricorn.R;

import iec.AppTesting;
import iec.sticker.lib.PhotoPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeeklyListViewAdapterTest {

	/**
	 * Precondition: the current page's list must already be laid out, which startMain waits for.
	 * Otherwise shownList gives null and this throws. row counts the ListView's laid-out children,
	 * not adapter positions.
	 */
	static View sticker(MainActivity main, int row, int id) {
		return StartApp.shownList(main).getChildAt(row).findViewById(id);
	}

	/** The intent inside the chooser that the share started, once the share's thread has sent it. */
	static Intent shared(MainActivity main) {
		// The share starts its intent from another thread, so this polls first. The next line then
		// consumes the intent, so a later call waits for a new share rather than seeing this one
		// again.
		AppTesting.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static Bitmap sentImage(Intent send) {
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image is passed as a file: URI, so its path can be decoded straight from disk.
		assertEquals("file", uri.getScheme());
		return BitmapFactory.decodeFile(uri.getPath());
	}

	/**
	 * Each of red, green and blue must differ by less than 12, and alpha is ignored. For example,
	 * 0xFFEA90B0 against 0xFFF48FB1 gives differences of 10, 1 and 1, so it counts as near.
	 */
	static boolean near(int color, int expected) {
		return Math.abs(Color.red(color) - Color.red(expected)) < 12
				&& Math.abs(Color.green(color) - Color.green(expected)) < 12
				&& Math.abs(Color.blue(color) - Color.blue(expected)) < 12;
	}

	@Test
	public void tapSendsTheFramedStickerToTheChosenAppAndCountsIt() {
		MainActivity main = StartApp.startMain(null);
		// The key is read before the tap because the count and the log below are looked up by it.
		// The test relies on row 1's img2 showing newPath[4].
		String key = main.newPath[4];
		sticker(main, 1, R.id.img2).performClick();
		Intent send = shared(main);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// A tap targets this one package and adds no text, unlike the long-press share further
		// down, which leaves the package open.
		assertEquals(PhotoPreference.Package_Line, send.getPackage());
		assertNull(send.getStringExtra(Intent.EXTRA_TEXT));
		Bitmap image = sentImage(send);
		// a 200 px square with the sticker in the middle and the watermark in its corner (Robolectric's
		// default graphics keep pixels but neither fill nor scale)
		assertEquals(200, image.getWidth());
		assertEquals(200, image.getHeight());
		// The centre pixel must match the sticker's colour, and (198, 192) must match the
		// watermark near the corner.
		assertTrue(near(image.getPixel(100, 100), 0xFFF48FB1));
		assertTrue(near(image.getPixel(198, 192), 0xFF9E9E9E));
		// The first field of the stored row is the share count, kept as a string. It goes from "1"
		// here to "2" after the second tap.
		assertEquals("1", MainActivity.mcs_sql_data.getDataByMainPrpt(key)[0]);
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(l -> l.msg.contains("share_operation/iec.mychatsticker2.facebook/pic_id_" + key)));

		sticker(main, 1, R.id.img2).performClick();
		shared(main);
		assertEquals("2", MainActivity.mcs_sql_data.getDataByMainPrpt(key)[0]);

		// the shared sticker leads the recently shared list
		sticker(main, 0, R.id.img).performClick();
		shared(main);
		main.ibg.contentLayout.getChildAt(0).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getChildCount() > 0);
		// Newest share first: newPath[0] was shared last through row 0's img, ahead of the earlier
		// key.
		assertArrayEquals(new String[] { main.newPath[0], key }, main.sqlPath);
		assertNotNull(((BitmapDrawable) ((ImageView) sticker(main, 0, R.id.img)).getDrawable()).getBitmap());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void stickersAreDecodedFromAStreamThatIsReadOnce() {
		// native graphics use up an asset stream as a device does
		MainActivity main = StartApp.startMain(null);
		assertNotNull(((BitmapDrawable) ((ImageView) sticker(main, 0, R.id.img)).getDrawable()).getBitmap());
		// Sharing after the row has already shown this sticker checks that a second decode still
		// yields an image under native graphics.
		sticker(main, 0, R.id.img).performClick();
		assertEquals(Intent.ACTION_SEND, shared(main).getAction());
	}

	@Test
	public void longPressPreviewsAndSharesWithAnyApp() {
		MainActivity main = StartApp.startMain(null);
		// Child 3 switches the list to another page. key names the sticker that row 0's img3 is
		// expected to show there.
		main.ibg.contentLayout.getChildAt(3).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getChildCount() > 0);
		String key = "drawable/daily/daily_stickers_003.iec";

		assertTrue(sticker(main, 0, R.id.img3).performLongClick());
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 20, 20 }, shadowOf(vibrator).getPattern());
		Dialog preview = ShadowDialog.getLatestDialog();
		assertNotNull(((BitmapDrawable) ((ImageView) preview.findViewById(R.id.dlimage)).getDrawable()).getBitmap());
		preview.findViewById(R.id.dlexit).performClick();
		assertFalse(preview.isShowing());
		// Closing the preview with dlexit must start nothing.
		assertNull(shadowOf(main).peekNextStartedActivity());

		sticker(main, 0, R.id.img3).performLongClick();
		preview = ShadowDialog.getLatestDialog();
		preview.findViewById(R.id.dlbutton).performClick();
		assertFalse(preview.isShowing());
		Intent send = shared(main);
		// With no package set, the chooser offers any app, and the share_tip text is attached.
		assertNull(send.getPackage());
		assertEquals(main.getString(R.string.share_tip), send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(near(sentImage(send).getPixel(100, 100), 0xFF64B5F6));
		assertEquals("1", MainActivity.mcs_sql_data.getDataByMainPrpt(key)[0]);
	}
}
