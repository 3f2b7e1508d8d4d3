/*
 * Opens the more-apps screen and checks its list of 18 apps and the third row's texts. It also
 * checks the store link and the Analytics log that tapping that row gives, the icon in the ad
 * banner, and that tapping the title closes the screen.
 */
package iec.getmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.capricorn.R;
import com.directtap.DirectTapIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GetmoreAPPTest {
	@Test
	public void moreAppsListsEighteenAppsAndOpensTheirStorePages() {
		GetmoreAPP more = Robolectric.buildActivity(GetmoreAPP.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.more_apps_listview);
		assertEquals(18, list.getAdapter().getCount());
		// getChildAt counts visible rows, so index 2 is the third app only while the list is
		// unscrolled.
		View row = list.getChildAt(2);
		assertEquals(more.getString(R.string.getmore_FramesForever),
				((TextView) row.findViewById(R.id.more_apps_listview_item_title)).getText().toString());
		assertEquals(more.getString(R.string.getmore_FramesForever_text),
				((TextView) row.findViewById(R.id.more_apps_listview_item_text)).getText().toString());

		// Position 2 and id 2 both name the third row; its click opens the market page and logs
		// ma_ plus the app's title under the Analytics tag.
		list.performItemClick(row, 2, 2);
		Intent open = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=iec.framesforever.free", open.getDataString());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(l -> l.msg.contains("getmore/OnClick/ma_" + more.getString(R.string.getmore_FramesForever))));

		LinearLayout banner = (LinearLayout) more.findViewById(R.id.more_apps_ad_banner);
		assertTrue(banner.getChildAt(0) instanceof DirectTapIcon);

		more.findViewById(R.id.more_apps_title_text).performClick();
		assertTrue(more.isFinishing());
	}
}
