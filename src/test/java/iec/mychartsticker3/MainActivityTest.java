/*
 * Exercises MainActivity through StartApp and direct calls: paging through the sticker categories,
 * rows of three, the recently shared list and the share-app choice. It also covers the ray menu
 * links, the promotion and rate prompts tied to the run count, the network prompt, the ad area,
 * back and about. startAtRun sets the stored run count before starting. shownIcon reads which
 * drawable a category icon shows, which is how the tests check the selected page.
 */
package iec.mychartsticker3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.capricorn.R;
import com.capricorn.RayMenu;

import iec.AppTesting;
import iec.feedback.FeedbackLWPAct;
import iec.getmore.GetmoreAPP;
import iec.sticker.lib.PhotoPreference;
import iec.tools.Func;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Stores run - 1 under runActTimes_1 so that the launch which follows is run number run; for
	 * example, startAtRun(2) stores 1.
	 */
	static MainActivity startAtRun(int run) {
		Func.getPrefer(RuntimeEnvironment.getApplication()).edit().putInt("runActTimes_1", run - 1).commit();
		return StartApp.startMain(null);
	}

	static int shownIcon(MainActivity main, int index) {
		// The resource id the icon's drawable was created from tells a selected variant, such as
		// banner_icon_new_selected, apart from the plain one.
		return shadowOf(((ImageView) main.ibg.contentLayout.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	static Intent nextStarted(MainActivity main) {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void browsingTurnsPagesAndHighlightsTheirIcons() {
		MainActivity main = StartApp.startMain(null);
		// There are eight category icons; page 1 starts selected, with 17 entries.
		assertEquals(8, main.ibg.contentLayout.getChildCount());
		assertEquals(R.drawable.banner_icon_new_selected, shownIcon(main, 1));
		assertEquals(17, StartApp.shownList(main).getAdapter().getCount());

		// Tapping icon 4 switches page, and the new list fills on a later looper pass, so the test
		// waits for it.
		main.ibg.contentLayout.getChildAt(4).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getChildCount() > 0);
		assertEquals(4, main.listViewIndex);
		assertEquals(R.drawable.banner_icon_express_selected, shownIcon(main, 4));
		assertEquals(R.drawable.banner_icon_new, shownIcon(main, 1));
		ListView list = StartApp.shownList(main);
		assertEquals(46, list.getAdapter().getCount());
		// The 137th file has index 136 in listPath, and path[4] is its folder.
		assertEquals("drawable/epxress/epxress_stickers_137.iec", main.path[4] + "/" + main.listPath[136]);
		// a 240 px sticker is sampled down to at most a third of the 320 px screen: 240 / 3 = 80
		assertEquals(80, ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable().getIntrinsicWidth());

		// page 4, scrolled to row 40, leaves the pager for page 1 and comes back beside page 6 with its own names
		list.setSelection(40);
		// Waits until the scroll has taken effect, so the page is left from row 40 rather than
		// from the top.
		AppTesting.until(() -> list.getFirstVisiblePosition() > 0);
		main.ibg.contentLayout.getChildAt(1).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getAdapter().getCount() == 17);
		main.ibg.contentLayout.getChildAt(6).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getAdapter().getCount() == 23);
		assertEquals(80, ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable().getIntrinsicWidth());

		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(7);
		// Moving the pager directly must move the highlight too: icon 7 becomes selected and icon
		// 4 goes back to plain.
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getAdapter() != null);
		assertEquals(R.drawable.banner_icon_i_love_u_selected, shownIcon(main, 7));
		assertEquals(R.drawable.banner_icon_express, shownIcon(main, 4));
		assertEquals(15, StartApp.shownList(main).getAdapter().getCount());
	}

	@Test
	public void stickersGoThreeToARow() {
		MainActivity main = StartApp.startMain(null);
		// Rows hold up to three entries: getData(7) gives maps of 3, 3 and 1 entries (7 = 3 + 3 +
		// 1), the last holding only the key img.
		List<Map<String, Object>> rows = main.getData(7);
		assertEquals(3, rows.size());
		assertEquals(3, rows.get(0).size());
		assertEquals(3, rows.get(1).size());
		assertEquals(Arrays.asList("img"), Arrays.asList(rows.get(2).keySet().toArray()));
		// Zero gives no rows, not one empty row.
		assertEquals(0, main.getData(0).size());
	}

	@Test
	public void recentlySharedListIsNewestFirst() {
		MainActivity main = StartApp.startMain(null);
		// The list is ordered by the second value, largest first, so 300, 200, 100 gives heart,
		// daily, cute; ordering by the first values 5, 1, 2 would put cute first.
		MainActivity.mcs_sql_data.updateDatas("drawable/cute/cute_stickers_001.iec", new String[] { "5", "1700000000100" });
		MainActivity.mcs_sql_data.updateDatas("drawable/heart/heart_stickers_002.iec", new String[] { "1", "1700000000300" });
		MainActivity.mcs_sql_data.updateDatas("drawable/daily/daily_stickers_010.iec", new String[] { "2", "1700000000200" });
		main.ibg.contentLayout.getChildAt(0).performClick();
		AppTesting.until(() -> StartApp.shownList(main) != null && StartApp.shownList(main).getAdapter() != null);
		assertEquals(Arrays.asList("drawable/heart/heart_stickers_002.iec", "drawable/daily/daily_stickers_010.iec",
				"drawable/cute/cute_stickers_001.iec"), Arrays.asList(main.sqlPath));
		// The three stickers fit in a single row of three.
		assertEquals(1, StartApp.shownList(main).getAdapter().getCount());
	}

	@Test
	public void chosenShareAppIsKeptAndRestored() {
		MainActivity main = StartApp.startMain(null);
		// The first start asks for a share app, offering eight items with Line chosen by default.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.choice_share_app_title), shadowOf(first).getTitle());
		assertEquals(8, shadowOf(first).getItems().length);
		assertEquals(PhotoPreference.Package_Line, MainActivity.SHARE_APP_NAME);
		// Item 2 maps to WeChat.
		shadowOf(first).clickOnItem(2);
		assertEquals(PhotoPreference.Package_WeChat, MainActivity.SHARE_APP_NAME);

		main.findViewById(R.id.ray_bt).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != first && again.isShowing());
		// The reopened dialog is a new one, with the current choice checked.
		assertEquals(2, again.getListView().getCheckedItemPosition());

		// Clearing the static field and starting again shows that the choice comes back from
		// stored state.
		MainActivity.SHARE_APP_NAME = "";
		StartApp.startMain(null);
		assertEquals(PhotoPreference.Package_WeChat, MainActivity.SHARE_APP_NAME);
	}

	@Test
	public void rayMenuItemsOpenTheirPages() {
		MainActivity main = StartApp.startMain(null);
		RayMenu menu = (RayMenu) main.findViewById(R.id.ray_menu);
		// Five items, in order: this app's store page, GetmoreAPP, FeedbackLWPAct, a Facebook page
		// and a Google+ page.
		assertEquals(5, menu.getChildCount());
		menu.getChildAt(0).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=iec.mychatsticker2.facebook",
				nextStarted(main).getDataString());
		menu.getChildAt(1).performClick();
		assertEquals(GetmoreAPP.class.getName(), nextStarted(main).getComponent().getClassName());
		menu.getChildAt(2).performClick();
		assertEquals(FeedbackLWPAct.class.getName(), nextStarted(main).getComponent().getClassName());
		menu.getChildAt(3).performClick();
		assertTrue(nextStarted(main).getDataString().startsWith("https://www.facebook.com/"));
		menu.getChildAt(4).performClick();
		// peekNextStartedActivity leaves the intent queued, so nextStarted below reads the same
		// one.
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).peekNextStartedActivity().getAction());
		assertTrue(nextStarted(main).getDataString().startsWith("https://plus.google.com/"));
	}

	@Test
	public void promotionPopupsComeAtTheirRuns() {
		// Run 5 shows a popup for one app; tapping its image opens that app's market page, closes
		// the popup and logs the click under Analytics.
		MainActivity main = startAtRun(5);
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.popimagebg).performClick();
		assertEquals("market://details?id=iec.photo.mytext", nextStarted(main).getDataString());
		assertFalse(popup.isShowing());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(l -> l.msg.contains("new_app_popup/click/iec.photo.mytext")));

		// Run 10 also shows a popup; its exit button only closes it and starts nothing.
		main = startAtRun(10);
		popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.popexit).performClick();
		assertFalse(popup.isShowing());
		assertNull(nextStarted(main));
	}

	@Test
	public void rateDialogComesAtRunTwoThenAtThreeTimesPowersOfTwo() {
		// Run 2 shows the rate dialog and raises rateTimes_2 to 1; its rate button opens this
		// app's store page.
		MainActivity main = startAtRun(2);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.rate_it_title), shadowOf(rate).getTitle());
		assertEquals(1, Func.getPrefer(main).getInt("rateTimes_2", 0));
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://play.google.com/store/apps/details?id=iec.mychatsticker2.facebook",
				nextStarted(main).getDataString());

		// At run 3 the latest dialog is still the earlier one; with the count at 1, the next ask
		// comes at run 3 * 2^1 = 6, where the count becomes 2.
		startAtRun(3);
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		main = startAtRun(6);
		assertEquals(main.getString(R.string.rate_it_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(2, Func.getPrefer(main).getInt("rateTimes_2", 0));
	}

	@Test
	public void withoutNetworkItAsksToConnectUntilOneIsThere() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		AppTesting.setNetwork(cm, NetworkInfo.State.DISCONNECTED);
		MainActivity.mcs_sql_data = null;
		MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		// The network check runs on its own thread and sets askConnetDialog, so the looper is run
		// until the dialog appears.
		AppTesting.until(() -> main.askConnetDialog != null);
		AlertDialog ask = main.askConnetDialog;
		assertEquals(main.getString(R.string.utils_network_tip), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Unlike the feedback screen, which opens the general settings, this dialog opens the
		// Wi-Fi settings.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(main).getAction());

		// While still offline, the check asks again with a new dialog.
		AppTesting.until(() -> main.askConnetDialog != null && main.askConnetDialog != ask);
		AppTesting.setNetwork(cm, NetworkInfo.State.CONNECTED);
		// Once a network is up, the checking thread ends, isHaveNetwork is set and the open dialog
		// is closed.
		AppTesting.until(() -> !main.checkNetworkThread.isAlive());
		assertTrue(main.isHaveNetwork);
		assertFalse(main.askConnetDialog.isShowing());
	}

	@Test
	public void adAreaOpensTheStoreAndShowsTheIconRowOnUnrootedDevices() {
		MainActivity main = StartApp.startMain(null);
		// The in-house banner opens a store page.
		main.findViewById(R.id.adview_iec_banner).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=iec.livewallpaper.littletown.google.iab",
				nextStarted(main).getDataString());
		// On an unrooted device, as here, the icon row shows and AdMob is hidden;
		// showAdMobSwitch(true) swaps the two.
		assertEquals(View.GONE, main.adMob.getVisibility());
		assertEquals(View.VISIBLE, main.directTap.getVisibility());
		main.showAdMobSwitch(true);
		assertEquals(View.VISIBLE, main.adMob.getVisibility());
		assertEquals(View.GONE, main.directTap.getVisibility());
	}

	@Test
	public void backLeavesThroughTheFinishScreen() {
		MainActivity main = StartApp.startMain(null);
		// Back is not consumed: onKeyDown returns false while the activity finishes.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsNameWithVersionAndOpensTheLink() {
		MainActivity main = StartApp.startMain(null);
		main.showAbout();
		View about = main.aboutLayout.getLinearLayout();
		// Two spaces separate name and version; the link is shown with a trailing !, while the
		// opened URI is the link itself.
		assertTrue(AppTesting.findText(about, "Sticker Share  v1.0") != null);
		AppTesting.findText(about, main.getString(R.string.dokuyi_linK) + "!").performClick();
		Intent open = nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(main.getString(R.string.dokuyi_linK), open.getDataString());
	}
}
