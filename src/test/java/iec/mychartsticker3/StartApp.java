package iec.mychartsticker3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import iec.AppTesting;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host: the launcher as a user starts it, its 5 s wait, then what
 * MainActivity shows. Run by: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("LauncherActivity started " + next.getComponent().getClassName());
		MainActivity main = startMain(next);
		print(main.findViewById(android.R.id.content), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
		}
	}

	/** Starts MainActivity and waits until its shown list is filled and its network check has ended. */
	static MainActivity startMain(Intent intent) {
		MainActivity.mcs_sql_data = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		AppTesting.until(() -> shownList(main) != null && shownList(main).getAdapter() != null
				&& !main.checkNetworkThread.isAlive());
		return main;
	}

	/** The list of the pager's current page, once it is laid out; null before. */
	static ListView shownList(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(com.capricorn.R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return (ListView) page;
			}
		}
		return null;
	}

	static void print(View v, String indent) {
		String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		String shown = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		String rows = v instanceof ListView && ((ListView) v).getAdapter() != null
				? " rows=" + ((ListView) v).getAdapter().getCount() : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text + rows + shown);
		if (v instanceof ViewGroup && !(v instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
