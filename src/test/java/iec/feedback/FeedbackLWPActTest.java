/*
 * Drives the feedback screen under Robolectric against a local HTTP server, checking both the
 * dialogs and toasts the screen shows and what the server wrote into the kept file. The server is
 * set as the HTTP proxy, so every plain HTTP request reaches it. send fills the form and returns
 * the message of the newest alert dialog, and keptText reads back the server's record. Each test
 * gets a fresh server, file and activity from startServerAndScreen. stopServer undoes the proxy
 * settings so they do not reach later tests.
 */
package iec.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.capricorn.R;
import com.sun.net.httpserver.HttpServer;

import feedbackserver.FeedbackServer;
import iec.AppTesting;
import iec.about.AboutActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackLWPActTest {
	/**
	 * Started with 0 as its port, so the tests read the bound port back from getAddress.
	 */
	HttpServer server;
	/**
	 * File in which the server records what it received and answered; the tests treat an empty
	 * file as nothing sent.
	 */
	File kept;
	FeedbackLWPAct feedback;

	@Before
	public void startServerAndScreen() throws Exception {
		kept = File.createTempFile("feedback", ".log");
		server = FeedbackServer.start(0, kept);
		// HttpURLConnection reads http.proxyHost and http.proxyPort, so the app's POST goes to the
		// local server whatever host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		feedback = Robolectric.buildActivity(FeedbackLWPAct.class).setup().get();
	}

	@After
	public void stopServer() {
		// System properties outlive the test, so they are cleared here; otherwise later HTTP
		// traffic would go to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
		kept.delete();
	}

	/**
	 * Runs one main-looper pass after the click, then returns the message of the newest alert
	 * dialog, or null when none was shown; the email is fixed, so only name and message vary.
	 */
	String send(String name, String message) {
		feedback.name.setText(name);
		feedback.email.setText("ann@example.com");
		feedback.content.setText(message);
		feedback.ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	String keptText() {
		try {
			return new String(Files.readAllBytes(kept.toPath()), "UTF-8");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void sentFormShowsSuccessAndReachesTheServer() {
		// The message holds <, > and &, and the server's record must hold them unchanged.
		send("Ann", "Nice <stickers> & more");
		// The answer arrives on another thread, so the looper is run until the success dialog
		// shows.
		AppTesting.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(feedback.getString(R.string.feedbackstring6), shadowOf(done).getTitle());
		assertTrue(keptText().contains("UserName=Ann "));
		assertTrue(keptText().contains("FeedBack=Nice <stickers> & more Email=ann@example.com"));
		assertTrue(keptText().contains("appname=" + feedback.getString(R.string.app_name)));
		// Pressing the success dialog's positive button is expected to finish the screen.
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyNameOrMessageShowsItsDialogAndSendsNothing() {
		// Both checks stop the form before any request: an empty name gives feedbackstring4, an
		// empty message gives feedbackstring5, and the kept file stays empty.
		assertEquals(feedback.getString(R.string.feedbackstring4), send("", "Hello"));
		assertEquals(feedback.getString(R.string.feedbackstring5), send("Ann", ""));
		assertEquals("", keptText());
	}

	@Test
	public void failureAnswerSaysItCannotSend() throws Exception {
		// Two spaces pass the empty-name check, so no dialog appears and the request goes out; the
		// server answers fail, which the test waits to see in its record.
		assertNull(send("  ", "Hello"));
		AppTesting.until(() -> keptText().contains("-> fail"));
		// The record is written before the app gets the answer, so a short pause lets the sending
		// thread post its result before the looper is run.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A failed answer shows as a toast with feedbackstring3, not as a dialog.
		assertEquals(feedback.getString(R.string.feedbackstring3), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void answerAfterLeavingShowsNoDialog() throws Exception {
		feedback.name.setText("Ann");
		feedback.content.setText("Hello");
		feedback.ok.performClick();
		// Cancel is pressed while the request is still in flight.
		feedback.cancel.performClick();
		// The server still receives the form and answers success, but the screen that was left
		// must not show the result dialog.
		AppTesting.until(() -> keptText().contains("-> success"));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutNetworkItAsksToConnect() {
		ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both Wi-Fi and mobile down, the form is not sent and a dialog asks to connect; its
		// positive button opens the general settings screen.
		AppTesting.setNetwork(cm, NetworkInfo.State.DISCONNECTED);
		assertEquals(feedback.getString(R.string.utils_network_tip), send("Ann", "Hello"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(feedback).getNextStartedActivity().getAction());
		assertEquals("", keptText());
	}

	@Test
	public void aboutLinkOpensAboutWithNameVersionAndLink() {
		// The about link is found by its text; following it finishes the feedback screen and
		// starts AboutActivity.
		AppTesting.findText(feedback.getWindow().getDecorView(), feedback.getString(R.string.aboutAPP)).performClick();
		assertTrue(feedback.isFinishing());
		Intent next = shadowOf(feedback).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

		// AboutActivity is built from the very intent that was started, so it sees whatever the
		// feedback screen put into it.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
		// Two spaces separate the app name from the version.
		assertNotNull(AppTesting.findText(about.getWindow().getDecorView(), "Sticker Share  v1.0"));
		String link = about.getString(R.string.dokuyi_linK);
		// The link is shown with a trailing !, but the URI that is opened is the link without it.
		TextView linkView = AppTesting.findText(about.getWindow().getDecorView(), link + "!");
		linkView.performClick();
		Intent open = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(link, open.getDataString());
	}

	@Test
	public void unreachableServerSaysItCannotSendAndNothingThrows() throws Exception {
		// With the server stopped, the proxy port refuses connections, so the post itself fails
		// rather than getting a fail answer.
		server.stop(0);
		List<Throwable> thrown = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions that escape any thread are collected here instead of being lost.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		// Snapshot of the live threads, so the sender can be picked out afterwards as a new one.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		try {
			assertNull(send("Ann", "Hello"));
			for (Thread sender : Thread.getAllStackTraces().keySet()) {
				// Thread- is the default name prefix of unnamed threads; each new one is joined
				// for up to 20 seconds so its result is posted before the looper runs.
				if (!before.contains(sender) && sender.getName().startsWith("Thread-")) {
					sender.join(20000);
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(feedback.getString(R.string.feedbackstring3), ShadowToast.getTextOfLatestToast());
		// No thread may have died with an exception.
		assertEquals(Arrays.asList(), thrown);
	}
}
