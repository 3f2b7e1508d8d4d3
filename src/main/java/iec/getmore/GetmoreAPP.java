/*
 * Shows a full-screen list of other apps to promote and sends the user to the store page of the
 * one they tap. A fixed table of package names with icon, title and description resources becomes
 * one map per row, which ListViewAdapter binds into row views. Tapping a row logs an analytics
 * event and opens that row's store page; tapping the title text closes the screen. After the list
 * is built, loadDirectTap adds a strip of DirectTap ad icons to the banner layout. Analytics
 * tracking for the activity starts in onStart and stops in onStop.
 */
package iec.getmore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.google.analytics.tracking.android.EasyTracker;

import iec.components.R;
import iec.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetmoreAPP extends Activity {

	/**
	 * Holds this activity so it can be passed to the static loadDirectTap once the content view is
	 * set.
	 */
	Activity act;

	/**
	 * Category, action and value passed with every row-click analytics event; only the label
	 * changes per row.
	 */
	String category = "getmore";
	String action = "OnClick";
	long value = 1;
	/**
	 * Table order is both the on-screen row order and the index used on click, so a row's position
	 * picks its entry directly; reordering entries reorders the list.
	 */
	AppDatas appDatas[] = {
			new AppDatas("iec.mychatsticker3.free",
					R.drawable.icon_charsticker3,
					R.string.getmore_mychatsticker3,
					R.string.getmore_mychatsticker3_text),
			new AppDatas("iec.photo.mytext", R.drawable.icon_photomytext,
					R.string.getmore_photomytext,
					R.string.getmore_photomytext_text),
			new AppDatas("iec.framesforever.free",
					R.drawable.icon_framesforever,
					R.string.getmore_FramesForever,
					R.string.getmore_FramesForever_text),
			new AppDatas("iec.widget.mydecomemo", R.drawable.icon_mydecomemo,
					R.string.getmore_mydecomemo,
					R.string.getmore_mydecomemo_text),
			new AppDatas("iec.mychatsticker2.facebook",
					R.drawable.icon_xmassticker,
					R.string.getmore_myxmassticker,
					R.string.getmore_myxmassticker_text),
			new AppDatas("iec.mychatsticker2.line",
					R.drawable.icon_mychatstickers2,
					R.string.getmore_mychatsticker2,
					R.string.getmore_mychatsticker2_text),
			new AppDatas("iec.mychatsticker2.wechat",
					R.drawable.icon_emoji2,
					R.string.getmore_mychatstickeremoji2,
					R.string.getmore_mychatstickeremoji2_text),
			new AppDatas("iec.mychatsticker.emoji", R.drawable.icon_emoji,
					R.string.getmore_emoji, R.string.getmore_emoji_text),
			new AppDatas("iec.myphotosticker2.free",
					R.drawable.icon_myphotosticker2,
					R.string.getmore_PhotoSticker2,
					R.string.getmore_PhotoSticker2_text),
			new AppDatas("iec.livewallpaper.winterwonderland.google.iab",
					R.drawable.icon_winterwonderland,
					R.string.getmore_winterwonderland,
					R.string.getmore_winterwonderland_text),
			new AppDatas("iec.mychatsticker.lovestory",
					R.drawable.icon_lovestory, R.string.getmore_lovestory,
					R.string.getmore_lovestory_text),
			new AppDatas("iec.jewelsofthezodiac", R.drawable.icon_jewels,
					R.string.getmore_zodiac, R.string.getmore_zodiac_text),
			new AppDatas("iec.wordart.free", R.drawable.icon_wordart_green,
					R.string.getmore_WordArt, R.string.getmore_WordArt_text),
			new AppDatas("iec.myphotosticker.iab",
					R.drawable.icon_myphotosticker, R.string.getmore_Sticker,
					R.string.getmore_Sticker_text),
			new AppDatas("iec.livewallpaper.mylittlewonderland.iab",
					R.drawable.icon_mylittlewonderland,
					R.string.getmore_Wonderland,
					R.string.getmore_Wonderland_text),
			new AppDatas("iec.chatstickers.free", R.drawable.icon_chatsticker,
					R.string.getmore_Chatsticker,
					R.string.getmore_Chatsticker_text),
			new AppDatas("iec.livewallpaper.cheer.hd.google.iab",
					R.drawable.icon_cheer,
					R.string.getmore_CheersWallpaper,
					R.string.getmore_CheersWallpaper_text),
			new AppDatas("iec.mycatphotosticker.free",
					R.drawable.icon_mycatsticker,
					R.string.getmore_CatPhotoSticker,
					R.string.getmore_CatPhotoSticker_text) };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both window changes go before setContentView, because the no-title feature cannot be
		// requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps_new);

		act = this;

		// Tapping the header text closes the screen.
		findViewById(R.id.more_apps_title_text).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		ListView listView = (ListView) findViewById(R.id.more_apps_listview);
		// One map per table entry, keyed "title", "description" and "icon"; these keys must match
		// the from array given to the adapter, or the fields stay blank.
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < appDatas.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", appDatas[i].title);
			map.put("description", appDatas[i].description);
			map.put("icon", appDatas[i].app_icon);
			datas.add(map);
		}

		listView.setDividerHeight(0);
		// The three keys pair by index with the three view ids, so title goes to the title view,
		// description to the text view and icon to the image view.
		listView.setAdapter(new ListViewAdapter(this, datas,
				R.layout.more_apps_list_item,
				new String[] { "title", "description", "icon" }, new int[] {
						R.id.more_apps_listview_item_title,
						R.id.more_apps_listview_item_text,
						R.id.more_apps_listview_item_icon }));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards the table lookup, so a position past the last entry does nothing.
				if (position < appDatas.length) {
					// The event label is "ma_" plus the string that Utils.getEngString returns for
					// the row's title resource.
					EasyTracker.getTracker().sendEvent(category, action,
							"ma_"+Utils.getEngString(view.getContext(),appDatas[position].title), value);
					Utils.ConnectGooglePlay(view.getContext(),
							"market://details?id="
									+ appDatas[position].pkg_name);
				}
			}
		});

		// Runs last because it looks up the banner layout inside the view that setContentView just
		// set.
		loadDirectTap(act);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees each visible span of this screen.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	/**
	 * Finds the ad banner layout in the given activity, starts DirectTap with the id from a string
	 * resource, then adds a row of ad icons. It must run after a content view holding the banner
	 * layout is set. Any exception, such as a missing layout, is printed and dropped, so the rest
	 * of the screen still shows.
	 */
	@SuppressWarnings("deprecation")
	public static void loadDirectTap(Activity activity){
		try {
			LinearLayout layout = (LinearLayout) activity
					.findViewById(R.id.more_apps_ad_banner); //find the layout where your ads should be shown
			DirectTap.Starter directTap;
			directTap = new DirectTap.Starter(activity, activity.getString(R.string.directtap_id)); // pass in your directtap id
			directTap.start();

			//Setup your icon, set icon number as 5
			DirectTapIcon icon1 ;
			// Builds a horizontal strip of 5 icons, each 70 in size.
			icon1 = new DirectTap.Icon(activity) //pass in your activity
					.setIconNumber(5)
					.setIconSize(70)
					.setIconOrientation(LinearLayout.HORIZONTAL)
					.build();
			// The strip is sized to its content, and the banner gets a light grey background
			// behind it.
			layout.addView(icon1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setBackgroundColor(0xffe0e0e0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One table entry: the package name for the store link plus three resource ids for icon, title
	 * and description.
	 */
	class AppDatas {
		String pkg_name;
		int app_icon;
		int title;
		int description;

		public AppDatas(String pkg_name, int app_icon, int title,
				int description) {
			super();
			this.pkg_name = pkg_name;
			this.app_icon = app_icon;
			this.title = title;
			this.description = description;
		}

	}

}
