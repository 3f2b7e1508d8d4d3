/*
 * Checks the launcher's paths to MainActivity: a five-second timer while the opening ad loads, an
 * ad that holds the move until it is closed, failures that move on at once, and the back key.
 * LauncherActivity.adStatus is static, and each test reads it to follow the ad states. The tests
 * call the ad listener directly with the answers the ad library would give.
 */
package iec.mychartsticker3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.ads.AdRequest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly set-up launcher.
	 */
	ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
	LauncherActivity launcher = controller.get();

	String nextStarted() {
		return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startReachesMainActivityAfterFiveSeconds() {
		assertEquals(launcher.AD_STATUS_LOADING_START, LauncherActivity.adStatus);
		// At 4.9 s nothing has started yet; the next 100 ms reaches 5 s and starts MainActivity.
		ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), nextStarted());
		assertEquals(launcher.AD_STATUS_LOADING_END, LauncherActivity.adStatus);
	}

	@Test
	public void startAdIsShownAndClosingItOpensMainActivity() {
		launcher.admobListener.onReceiveAd(launcher.interstitial_ad);
		assertEquals(launcher.AD_STATUS_SHOWING_START, LauncherActivity.adStatus);
		// While the ad is showing, the timer does not start MainActivity, even after 5 s.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(launcher).getNextStartedActivity());

		launcher.admobListener.onDismissScreen(launcher.interstitial_ad);
		assertEquals(MainActivity.class.getName(), nextStarted());
		assertEquals(launcher.AD_STATUS_LOADING_END, LauncherActivity.adStatus);

		// the closing ad, once ready, is shown when the launcher comes back to the front
		controller.pause();
		// An ad received while paused is only marked ready; resuming shows it.
		launcher.admobListener.onReceiveAd(launcher.interstitial_ad);
		assertEquals(launcher.AD_STATUS_READY_END, LauncherActivity.adStatus);
		controller.resume();
		assertEquals(launcher.AD_STATUS_SHOWING_END, LauncherActivity.adStatus);
		assertFalse(launcher.isHide);
	}

	@Test
	public void failedAdsMoveOnAndLeaveMainActivityRunning() {
		launcher.admobListener.onFailedToReceiveAd(launcher.interstitial_ad, AdRequest.ErrorCode.NO_FILL);
		assertEquals(MainActivity.class.getName(), nextStarted());
		// The launcher stays open after starting MainActivity, which the later closing-ad steps
		// rely on.
		assertFalse(launcher.isFinishing());
		// After a failure, the five-second timer starts nothing more.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(launcher).getNextStartedActivity());

		// the closing ad fails while the user is in MainActivity
		controller.pause();
		launcher.loadEndAD();
		// A failed closing ad starts nothing and leaves the status at FAIL.
		launcher.admobListener.onFailedToReceiveAd(launcher.interstitial_ad, AdRequest.ErrorCode.NETWORK_ERROR);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertEquals(launcher.AD_STATUS_FAIL, LauncherActivity.adStatus);
	}

	@Test
	public void backWhileLoadingMovesOnOnce() {
		// Back is consumed and moves on at once; running the timer out afterwards adds no second
		// start.
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainActivity.class.getName(), nextStarted());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void vservSwitchesSetBothFlags() {
		SharedPreferences showAds = launcher.getSharedPreferences("showAds", Context.MODE_PRIVATE);
		launcher.cancelVserv();
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertTrue(showAds.getBoolean("stopPreAd", false) && showAds.getBoolean("stopPostAd", false));
		launcher.enableVserv();
		assertFalse(showAds.getBoolean("stopPreAd", true) || showAds.getBoolean("stopPostAd", true));
	}
}
