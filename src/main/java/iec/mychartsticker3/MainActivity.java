/*
 * Runs the sticker browser screen: a ViewPager of eight ListView pages tied to a tab strip of
 * eight banner icons, plus ad views, a radial menu, a share-target chooser and start-up prompts.
 * onCreate restores the chosen share target, counts launches in shared preferences, links the
 * pager and the tab strip to each other, and uses the launch count to pick a dialog or a
 * full-screen ad. setAdapter builds each page's contents on a worker thread and hands them to the
 * UI thread through the static Handler hr. A second worker polls connectivity and asks the user to
 * turn on networking while offline. It rebuilds the icon ad once a connection appears and stops on
 * success or in onDestroy.
 */
package iec.mychartsticker3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.capricorn.RayMenu;
import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.metaps.Exchanger;
import com.metaps.ExchangerListener;

import iec.feedback.FeedbackLWPAct;
import iec.getmore.GetmoreAPP;
import iec.mychartsticker3.elements.MyChatStickerDataSql;
import iec.mychatsticker2.facebook.R;
import iec.sticker.lib.PhotoPreference;
import iec.tools.Func;
import iec.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity{

    /**
     * Static context; initContext leaves it holding getBaseContext(), and popup and popup1 inflate
     * their layouts with it.
     */
    static Context context;

    /**
     * Set in onCreate; worker threads and dialog callbacks reach the activity through this static
     * reference.
     */
    static MainActivity act;
    /**
     * Created lazily on the first setAdapter run and then reused by every later call, including
     * calls from other instances, since the field is static.
     */
    static MyChatStickerDataSql mcs_sql_data;

    /**
     * Created in onCreate on the main thread, so Runnables posted to it from worker threads run on
     * the UI thread.
     */
    public static Handler hr;
    private ViewPager viewPager;

	/**
	 * One icon per radial-menu item; the array position is the index the item's click handler
	 * branches on.
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.cover_setting_icon_03,
			R.drawable.cover_setting_icon_04, R.drawable.cover_setting_icon_05,
			R.drawable.cover_setting_icon_06, R.drawable.cover_setting_icon_07};
	/**
	 * Package name of the messaging app that stickers are shared to; set from the saved choice in
	 * onCreate and from the chooser dialog.
	 */
	public static String SHARE_APP_NAME = "";
	private AlertDialog DialogPop;
	private AlertDialog DialogPop1;

	DirectTapIcon directTap;
	AdView adMob;
    GoogleAnalytics mGaInstance;
    public Tracker mGaTracker;

	AlertDialog choiceShareAppDialog;

	/**
	 * Tab strip of icons; its selected icon is kept in step with the pager page.
	 */
	IECBannerGroup ibg;
	LinearLayout l1;
	int width ;

	/**
	 * Normal icons for the eight tabs, in page order; select holds the highlighted version at the
	 * same index.
	 */
	int[] unselect = { R.drawable.banner_icon_latest,
			R.drawable.banner_icon_new, R.drawable.banner_icon_cute,
			R.drawable.banner_icon_daily, R.drawable.banner_icon_express,
			R.drawable.banner_icon_happy, R.drawable.banner_icon_heart,
			R.drawable.banner_icon_i_love_u };

	int[] select = { R.drawable.banner_icon_latest_selected,
			R.drawable.banner_icon_new_selected,
			R.drawable.banner_icon_cute_selected,
			R.drawable.banner_icon_daily_selected,
			R.drawable.banner_icon_express_selected,
			R.drawable.banner_icon_happy_selected,
			R.drawable.banner_icon_heart_selected,
			R.drawable.banner_icon_i_love_u_selected };

	/**
	 * Rebuilt by each setAdapter run with the generated file names for the page being loaded.
	 */
	String[] listPath = { "" };
	/**
	 * Folder per page, in the same order as the tabs; the first two pages have none.
	 */
	String[] path = { "", "", "drawable/cute",
			"drawable/daily", "drawable/epxress", "drawable/happy",
			"drawable/heart", "drawable/iloveu", };
	/**
	 * IDs from the "lastused" query, refreshed by each setAdapter run; its length sizes page 0.
	 */
	String[] sqlPath = { "" };

	/**
	 * Fixed list for page 1, 51 entries drawn from the themed folders; its length sizes that page,
	 * so 51 stickers make 17 rows.
	 */
	String[] newPath = {


			"drawable/cute/cute_stickers_001.iec",
			"drawable/cute/cute_stickers_002.iec",
			"drawable/cute/cute_stickers_003.iec",
			"drawable/cute/cute_stickers_004.iec",
			"drawable/cute/cute_stickers_005.iec",
			"drawable/cute/cute_stickers_006.iec",
			"drawable/cute/cute_stickers_007.iec",
			"drawable/cute/cute_stickers_008.iec",
			"drawable/cute/cute_stickers_009.iec",
			"drawable/cute/cute_stickers_010.iec",
			"drawable/cute/cute_stickers_011.iec",
			"drawable/cute/cute_stickers_012.iec",

			"drawable/daily/daily_stickers_001.iec",
			"drawable/daily/daily_stickers_002.iec",
			"drawable/daily/daily_stickers_003.iec",
			"drawable/daily/daily_stickers_004.iec",
			"drawable/daily/daily_stickers_005.iec",
			"drawable/daily/daily_stickers_006.iec",
			"drawable/daily/daily_stickers_007.iec",
			"drawable/daily/daily_stickers_008.iec",
			"drawable/daily/daily_stickers_009.iec",
			"drawable/daily/daily_stickers_010.iec",
			"drawable/daily/daily_stickers_011.iec",
			"drawable/daily/daily_stickers_012.iec",
			"drawable/daily/daily_stickers_013.iec",
			"drawable/daily/daily_stickers_014.iec",
			"drawable/daily/daily_stickers_015.iec",
			"drawable/daily/daily_stickers_016.iec",
			"drawable/daily/daily_stickers_017.iec",
			"drawable/daily/daily_stickers_018.iec",
			"drawable/daily/daily_stickers_019.iec",
			
			"drawable/epxress/epxress_stickers_001.iec",
			"drawable/epxress/epxress_stickers_002.iec",
			"drawable/epxress/epxress_stickers_003.iec",
			"drawable/epxress/epxress_stickers_004.iec",
			"drawable/epxress/epxress_stickers_005.iec",
			"drawable/epxress/epxress_stickers_006.iec",
			"drawable/epxress/epxress_stickers_007.iec",
			"drawable/epxress/epxress_stickers_008.iec",
			"drawable/epxress/epxress_stickers_009.iec",
			
			"drawable/happy/happy_stickers_001.iec",
			"drawable/happy/happy_stickers_002.iec",
			"drawable/happy/happy_stickers_003.iec",
			"drawable/happy/happy_stickers_004.iec",
			"drawable/happy/happy_stickers_005.iec",
			"drawable/happy/happy_stickers_006.iec",
			
			"drawable/heart/heart_stickers_001.iec",
			"drawable/heart/heart_stickers_002.iec",
			
			"drawable/iloveu/iloveu_stickers_001.iec",
			"drawable/iloveu/iloveu_stickers_002.iec",
			"drawable/iloveu/iloveu_stickers_003.iec",
			
			

	};
	/**
	 * Page count; matches the eight tab icons and the eight entries of pre_name and numbers in
	 * setAdapter.
	 */
	int listViewMax = 8;

	/**
	 * Updated in onPageSelected; starts at 1, the page shown on launch.
	 */
	int listViewIndex = 1;
	/**
	 * Preference key for the launch counter.
	 */
	String runActTimesStr = "runActTimes_1";
	int runActTimes = 0;
	int rateTimes = 0;
	/**
	 * Index of the chosen share target, 0 to 7 in the chooser's order; stored under
	 * "defult_share_app".
	 */
	int defult_share_app = 0;

	/**
	 * onShowNotPossible asks for the full-screen view again with this same listener, so each
	 * failure triggers another attempt.
	 */
	ExchangerListener exChangerListener = new ExchangerListener() {
		@Override
		public void onStartWaiting(Activity activity) {

		}

		@Override
		public void onShowNotPossible(Activity activity, int code) {
			
			Exchanger.showFullScreen(MainActivity.this, exChangerListener, false);
			
		}

		@Override
		public void onShow(Activity activity) {

		}

		@Override
		public void onDismiss(Activity activity, int code) {

		}
	};
	/**
	 * Time of the last connectivity check; the poller waits until 1500 ms have passed since it and
	 * skips while it is 0.
	 */
	long checkNetWorkTime = 0;
	/**
	 * isHaveNetwork records the last known state; isCheckNetwork tells the poller to recheck and
	 * show the offline dialog.
	 */
	boolean isHaveNetwork = false;
	boolean isCheckNetwork = false;
	/**
	 * volatile so the polling thread sees a stop request set on the main thread in onDestroy;
	 * starts true until startCheckNetWorkThread clears it.
	 */
	volatile boolean isStopCheckNetWorkThread = true;
	Thread checkNetworkThread;
	AlertDialog askConnetDialog;
	
	Intent installIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		act = this;
		hr = new Handler();
		
		// Sets context before anything else; popup and popup1 later inflate with it.
		initContext();

		startCheckNetWorkThread();
		initADs();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		
		// Maps the stored index to a package in the same order as the chooser dialog; an unknown
		// index leaves SHARE_APP_NAME as it was.
		defult_share_app = Func.getPrefer(act).getInt("defult_share_app"
				, 0);
		if (defult_share_app == 0) {
			SHARE_APP_NAME = PhotoPreference.Package_Line;
		}else if (defult_share_app == 1) {
			SHARE_APP_NAME = PhotoPreference.Package_Whatsapp;
		}else if (defult_share_app == 2) {
			SHARE_APP_NAME = PhotoPreference.Package_WeChat;
		}else if (defult_share_app == 3) {
			SHARE_APP_NAME = PhotoPreference.Package_Facebook_Message;
		}else if (defult_share_app == 4) {
			SHARE_APP_NAME = PhotoPreference.Package_Viber;
		}else if (defult_share_app == 5) {
			SHARE_APP_NAME = PhotoPreference.Package_MessageMe;
		}else if (defult_share_app == 6) {
			SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
		}else if (defult_share_app == 7) {
			SHARE_APP_NAME = PhotoPreference.Package_ChatOn;
		}

		// Launch counter: read, incremented and committed right away, so the count already
		// includes this launch when the prompts below check it; e.g. the first launch stores 1.
		runActTimes = Func.getPrefer(act).getInt(runActTimesStr, 0);

		
		try {
			runActTimes++;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SharedPreferences.Editor editor = Func.getPrefer(act).edit();
		editor.putInt(runActTimesStr, runActTimes);
		editor.commit();
		
		// rateTimes feeds the rating condition below; a missing key reads as 0.
		rateTimes = Func.getPrefer(act).getInt("rateTimes_2", 0);
		

		
		Func.DeBugSword("runActTimes--------->" + runActTimes);

		l1 = (LinearLayout) findViewById(R.id.LinearLayout01);

		// One ListView per page, created up front; the pager adapter adds and removes these same
		// instances rather than making new ones.
		List<ListView> listViews = new ArrayList<ListView>();

		for (int i = 0; i < listViewMax; i++) {
			ListView mListView = new ListView(this);
			listViews.add(mListView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new MyViewPagerAdapter(listViews));

		// The listener is attached only after setCurrentItem, so page 1 never reaches
		// onPageSelected and is filled by the explicit setAdapter call. setOffscreenPageLimit(2)
		// keeps two pages on each side attached.
		viewPager.setCurrentItem(1);
		viewPager.setOffscreenPageLimit(2);
		setAdapter(1, listViews.get(1));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Each page selection reloads that page on a worker thread, highlights its tab and
			// scrolls the strip. ibg is assigned below, before any swipe can happen.
			public void onPageSelected(int index) {
				listViewIndex = index;
				setAdapter(index, listViews.get(index));
				ibg.setClickAt(index);

				// Tabs are width/4 wide, so the strip stays at 0 for pages 0 to 2, then shifts a
				// quarter screen per page and caps at width for pages 6 and 7; e.g. width 720 and
				// page 4 scroll to 360.
				int[] scrollx = { 0, 0, 0, width / 4, width / 2, width * 3 / 4,
						width, width };

				ibg.hsv.smoothScrollTo(scrollx[index], 0);
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});

		ibg = (IECBannerGroup) findViewById(R.id.horizontalScrollView1);
		// Tab clicks go through Adapter.onClickImage to setCurrentItem, which fires onPageSelected
		// above; setClickAt(1) matches the starting page.
		ibg.setIconAdapter(new Adapter());
		ibg.setClickAt(1);


		Button raybt = (Button) findViewById(R.id.ray_bt);
		raybt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoiceShareAppDialog();
			}
		});

		final RayMenu rayMenu = (RayMenu) findViewById(R.id.ray_menu);


		// Each item captures its own position as a final copy for the click handler: 0 opens the
		// app's store page, 1 and 2 open the get-more and feedback activities, 3 and 4 open
		// external pages.
		final int itemCount = ITEM_DRAWABLES.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);

			final int position = i;
			rayMenu.addItem(item, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == 0) {
						installIntent = new Intent(Intent.ACTION_VIEW);
						installIntent.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=iec.mychatsticker2.facebook"));
						startActivity(installIntent);
					} else if (position == 1) {
						Intent it = new Intent(act, GetmoreAPP.class);
						act.startActivity(it);
					} else if (position == 2) {
						Intent it = new Intent(act, FeedbackLWPAct.class);
						act.startActivity(it);
					}else if (position == 3) {
						Uri contentUrl = Uri
								.parse("https://www.facebook.com/ExampleStickerPage");
						Intent it = new Intent(Intent.ACTION_VIEW, contentUrl);
						startActivity(it);
					}else if (position == 4) {
						Uri contentUrl = Uri
								.parse("https://plus.google.com/u/0/b/100000000000000000000/100000000000000000000/posts");
						Intent it = new Intent(Intent.ACTION_VIEW, contentUrl);
						startActivity(it);
					}
				}
			});

		}
		
		// The ad SDK start-up calls run on a separate thread, so onCreate doesn't wait on them.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Exchanger.start(act, getString(R.string.exchange_id), false);
				new DirectTap.Starter(act,
						getString(com.capricorn.R.string.directtap_id))
						.start();
			}
		}).start();
		
		// The launch count picks one start-up screen: 1 shows the share chooser, 5, 15 and 25 show
		// popup, 10, 20 and 30 show popup1, and any other count shows the full-screen ad.
		if (runActTimes == 1) {
			showChoiceShareAppDialog();
		}else if (runActTimes == 5 || runActTimes == 15 || runActTimes == 25) {
			popup();
		}else if (runActTimes == 10 || runActTimes == 20 || runActTimes == 30) {
			popup1();
		}
		else{
			showExchanger();
			Func.DeBugSword("---------------->showExchanger();");
		}
		
		// The rating prompt fires on launch 2 and on launch 3·2^rateTimes; e.g. rateTimes 0 gives
		// launch 3 and rateTimes 2 gives launch 12. This check is separate from the chain above,
		// so both can show on the same launch.
		if (runActTimes == 3 * Math.pow(2, rateTimes) || runActTimes == 2) {
			Func.RateIt(act, hr, R.string.rate_it_title,
					R.string.rate_it_message, R.string.rate_it,R.string.rate_it_later, "https://play.google.com/store/apps/details?id=iec.mychatsticker2.facebook");
		}
		
		
		// Registers a tracker as the default, dispatches queued hits, sets the sample rate to 50
		// and turns on debug logging.
		mGaInstance = GoogleAnalytics.getInstance(this);
	    mGaTracker = mGaInstance.getTracker("UA-00000000-0");
	    mGaInstance.setDefaultTracker(mGaTracker);
	    GAServiceManager.getInstance().dispatch();
	    mGaTracker.setSampleRate(50);
	    mGaInstance.setDebug(true);
	}

	/**
	 * Shows the full-screen ad; called on launches that hit no other start-up screen.
	 */
	public void showExchanger() {
		new DirectTap.FullScreen(this)
				.show();
	}
	
	
	/**
	 * Builds both ad views in the same container and leaves them hidden, then showAdMobSwitch
	 * reveals exactly one based on Utils.isRoot(). Tapping the banner image opens a store page.
	 */
	private void initADs() {
		new DirectTap.Starter(this, getString(com.capricorn.R.string.directtap_id))
				.setTestMode(false)
				.start();

		ImageView iec_banner_littletown = (ImageView) findViewById(R.id.adview_iec_banner);
		iec_banner_littletown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=iec.livewallpaper.littletown.google.iab"));
				startActivity(installIntent);
			}
		});

		RelativeLayout ad_parent = (RelativeLayout) findViewById(R.id.adview_ad_parent);
		adMob = new AdView(this, AdSize.SMART_BANNER, getString(R.string.admob_id));
		adMob.loadAd(new AdRequest());
		adMob.setVisibility(View.GONE);

		directTap = new DirectTap.Icon(this).setIconNumber(5).setIconSize(70)
				.setIconOrientation(LinearLayout.HORIZONTAL).build();		
		directTap.setVisibility(View.GONE);
		ad_parent.addView(adMob);
		ad_parent.addView(directTap);


		showAdMobSwitch(Utils.isRoot());

	}
	
	/**
	 * true shows the AdMob banner and false shows the icon strip, so exactly one of the two is
	 * visible after each call. Requires initADs to have created both views.
	 */
	public void showAdMobSwitch(boolean showAdMob) {
		if (showAdMob) {
			adMob.setVisibility(View.VISIBLE);
			directTap.setVisibility(View.GONE);
		}else {
			adMob.setVisibility(View.GONE);
			directTap.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fills one page's ListView. A worker thread queries the last-used IDs, rebuilds listPath and
	 * builds the adapter, then posts to hr so the ListView is touched only on the UI thread. Both
	 * arrays below are indexed by page number.
	 */
	public void setAdapter(final int index, final ListView lv) {

		final String[] pre_name = { "", "", "cute", "daily",
				"epxress", "happy", "heart", "iloveu" };
		// Sticker count per page; only pages 2 to 7 take their length from it.
		final int[] numbers = { 20, 51, 69, 96, 137, 77,
				69, 43 };
		new Thread(new Runnable() {

			public void run() {
				if (mcs_sql_data == null) {
					mcs_sql_data = new MyChatStickerDataSql(act);
				}
				// Runs for every page, so sqlPath is refreshed even when page 0 isn't the one
				// being loaded.
				List<String> sql_id = mcs_sql_data.getAllId("lastused", false);
				sqlPath = sql_id.toArray(new String[sql_id.size()]);
				
				// Each name is the prefix, then "_stickers_", then the 1-based number padded to
				// three digits: j = 0 gives "cute_stickers_001.iec" on page 2, j = 9 gives "010",
				// and j = 99 gives "100". Pages 0 and 1 have an empty prefix.
				listPath = new String[numbers[index]];
					for (int j = 0; j < listPath.length; j++) {
						StringBuffer sb = new StringBuffer(pre_name[index]);
						sb.append("_stickers_");
						if (j < 9) {
							sb.append("00");
						} else if (j < 99) {
							sb.append("0");
						}
						sb.append(j + 1).append(".iec");

						listPath[j] = sb.toString();
					}

				
				
				// Page 0 is sized by the last-used IDs, page 1 by newPath, and the others by the
				// generated names; e.g. page 2 gets 69 stickers.
				int length;
				if (index == 0) {
					length = sqlPath.length;
				}
				else if (index == 1) {
					length = newPath.length;
				}else {
					length = listPath.length;
				}
				
				final WeeklyListViewAdapter wa = new WeeklyListViewAdapter(MainActivity.this,
						getData(length), R.layout.listview_layout,
						new String[] { "img", "img2", "img3" }, new int[] {
								R.id.img, R.id.img2, R.id.img3 });
				// The adapter receives the page index and the listPath array just built; a later
				// setAdapter call assigns a new array to the field, not to this one.
				wa.listViewIndex = index;
				wa.listPath = listPath;
				hr.post(new Runnable() {
					public void run() {
						// Adapter and list styling are applied on the UI thread: no divider, a
						// transparent cache hint and selector, and no fading edge.
						lv.setAdapter(wa);
						lv.setDividerHeight(0);
						lv.setCacheColorHint(Color.TRANSPARENT);
						lv.setFadingEdgeLength(0);
						lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
					}
				});
			}
		}).start();
	}

	// Each row holds up to three stickers.
	public List<Map<String, Object>> getData(int length) {
		// The loop counter is also advanced inside the body, one step per extra slot, so rows =
		// ceil(length / 3); e.g. length 5 gives one row with img, img2 and img3 and one row with
		// img and img2. The values are null; only the keys present mark how many stickers a row
		// has. Length 0 returns an empty list.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < length; i++) {
			map = new HashMap<String, Object>();
			map.put("img", null);
			if (++i < length)
				map.put("img2", null);
			if (++i < length)
				map.put("img3", null);
			list.add(map);
		}
		return list;
	}

	/**
	 * Each assignment replaces the one before, so context ends up as getBaseContext().
	 */
	public void initContext() {
		context = this;
		context = getApplicationContext();
		context = getBaseContext();
	}

	/**
	 * Serves the prebuilt ListViews as pages. Each ListView is both the page view and the key the
	 * pager tracks, which is why isViewFromObject compares by identity.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<ListView> mListViews;

		public MyViewPagerAdapter(List<ListView> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the view only; the ListView and its adapter stay in the list and
			// instantiateItem reattaches them.
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Supplies the tab strip with per-index icons, sizes and click handling; the count comes from
	 * select, so unselect must be at least as long.
	 */
	class Adapter implements IECBannerGroup.IconAdapter {


		@Override
		public int iconUnSelectAt(int index) {
			return unselect[index];
		}

		@Override
		public int iconSelectAt(int index) {
			return select[index];
		}

		@Override
		public int getCount() {
			return select.length;
		}

		/**
		 * Selecting a page triggers onPageSelected, which loads the page and updates the
		 * highlighted tab.
		 */
		@Override
		public void onClickImage(int index, View v) {

			viewPager.setCurrentItem(index);

		}

		/**
		 * Four tabs fit across the screen, and the height is width/7; e.g. a 720 px screen gives
		 * 180 × 102 px icons.
		 */
		@Override
		public int iconWidth() {
			return width / 4;
		}

		@Override
		public int iconHeight() {
			return width / 7;
		}

		@Override
		public int background() {
			return R.drawable.up_down_bar;
		}

		@Override
		public ImageView.ScaleType scaleType() {
			return null;
		}
	}
	
	/**
	 * The list order must match the index mapping in onCreate, because the chosen index is stored
	 * and mapped back on the next launch. Tapping an item applies and saves it at once; the OK
	 * button only closes the dialog.
	 */
	public void showChoiceShareAppDialog(){
		choiceShareAppDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.choice_share_app_title)

				.setSingleChoiceItems(
						new String[] { "Line","WhatsApp", "WeChat",
								"Facebook Message","Viber","MessageMe", 
								"KaKaoTalk","ChatOn"},
						defult_share_app, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									SHARE_APP_NAME = PhotoPreference.Package_Line;
								}else if (which == 1) {
									SHARE_APP_NAME = PhotoPreference.Package_Whatsapp;
								} else if (which == 2) {
									SHARE_APP_NAME = PhotoPreference.Package_WeChat;
								} else if (which == 3) {
									SHARE_APP_NAME = PhotoPreference.Package_Facebook_Message;
								} else if (which == 4) {
									SHARE_APP_NAME = PhotoPreference.Package_Viber;
								} else if (which == 5) {
									SHARE_APP_NAME = PhotoPreference.Package_MessageMe;
								} else if (which == 6) {
									SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
								} else if (which == 7) {
									SHARE_APP_NAME = PhotoPreference.Package_ChatOn;
								}
								
								defult_share_app = which;
								SharedPreferences.Editor editor = Func.getPrefer(act).edit();
								editor.putInt("defult_share_app", defult_share_app);
								editor.commit();
							}
						})
				.setNegativeButton(android.R.string.ok, null)
				.show();
	}
	
	/**
	 * Shows the finish-screen ad; called on the back key.
	 */
	public void showFinishExchanger(){
		Exchanger.showFinishScreen(act, new ExchangerListener() {
			
			@Override
			public void onStartWaiting(Activity activity) {
				
			}
			
			@Override
			public void onShowNotPossible(Activity activity, int code) {
				
			}
			
			@Override
			public void onShow(Activity activity) {
				Func.DeBugSword("onShow");
			}
			
			@Override
			public void onDismiss(Activity activity, int code) {
				
			}
		}, true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, so this method marks no key event as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) showFinishExchanger();
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// Setting the volatile flag lets the polling thread leave its loop at its next check; the
		// AdView is then destroyed.
		isStopCheckNetWorkThread = true;
		adMob.destroy();
		super.onDestroy();
	}
	


	 @Override
	  protected void onStart() {
	    super.onStart();
	    // Analytics activity tracking starts here and stops in onStop, matching the time the
	    // activity is visible.
	    EasyTracker.getInstance().activityStart(this);
	  }

	 @Override
	  protected void onStop() {
	    EasyTracker.getInstance().activityStop(this);
	    super.onStop();
	  }
	 
	 
	 /**
	  * Seeds the poller's state. If the device is offline at start, isCheckNetwork is set, so the
	  * first loop pass shows the offline dialog. checkNetWorkTime delays the first recheck by 1500
	  * ms.
	  */
	 public void startCheckNetWorkThread(){
			isHaveNetwork = Func.isNetworkAvailable(act);
			isCheckNetwork = !isHaveNetwork;
			checkNetWorkTime = System.currentTimeMillis();
			isStopCheckNetWorkThread = false;

			checkNetwork();
		}	
	 
	 // Polls connectivity until a connection is found or the activity is destroyed,
	 // asking the user to enable networking while it is missing.
	 public void checkNetwork(){
			// The null check keeps one polling thread per activity; once it exits, later calls
			// don't start another.
			if (checkNetworkThread == null) {
				checkNetworkThread = new Thread(new Runnable() {

					@Override
					public void run() {
						// The loop runs without sleeping and exits only when
						// isStopCheckNetWorkThread is set, either after a successful check or by
						// onDestroy. Trace when online at start: isHaveNetwork is already true, so
						// after 1500 ms the check succeeds, skips the rebuild and stops the loop.
						while (true) {
							if (System.currentTimeMillis() - checkNetWorkTime > 1500 && checkNetWorkTime != 0) {
								if (Func
										.isNetworkAvailable(MainActivity.act)) {
									// Only a change from offline to online dismisses the dialog
									// and rebuilds the icon ad on the UI thread.
									if (isHaveNetwork == false) {
										isHaveNetwork = true;
										isCheckNetwork = false;
										if (askConnetDialog != null
												&& askConnetDialog.isShowing())
											askConnetDialog.dismiss();
										hr.post(new Runnable() {
											@Override
											public void run() {
												if (directTap != null) {
													// The icon view is recreated and added again, then
													// showAdMobSwitch picks which ad to show.
													RelativeLayout ad_parent = (RelativeLayout) findViewById(R.id.adview_ad_parent);
													ad_parent.removeView(directTap);
													directTap = new DirectTap.Icon(MainActivity.act)
															.setIconNumber(5)
															.setIconSize(70)
															.setIconOrientation(LinearLayout.HORIZONTAL).build();
													ad_parent.addView(directTap);
													showAdMobSwitch(Utils.isRoot());
												}
											}
										});
									}
									
									isStopCheckNetWorkThread = true;
									
								}else {
										isHaveNetwork = false;
										// While the dialog is open the field is not null, so no
										// second dialog is requested. Either button clears it, and
										// the next failed check after 1500 ms shows it again.
										if (askConnetDialog == null) {
											isCheckNetwork = true;
										}
									checkNetWorkTime = System.currentTimeMillis ();
								}
							}
							if (isStopCheckNetWorkThread) {
								break;
							}
							// Rechecks once before posting the dialog, so a connection that came
							// back in the meantime only updates isHaveNetwork.
							if (isCheckNetwork) {
								isCheckNetwork = false;
								if (Func
										.isNetworkAvailable(MainActivity.act) == false) {
									hr.post(new Runnable() {

										@Override
										public void run() {
											askConnetDialog = new AlertDialog.Builder(
													MainActivity.act)
													.setMessage(
															com.capricorn.R.string.utils_network_tip)
													.setPositiveButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialoginterface,
																		int i) {
																	// API levels from ICE_CREAM_SANDWICH_MR1 up open
																	// Wi‑Fi settings; older ones open wireless settings.
																	if (Integer
																			.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
																		MainActivity.act
																				.startActivity(new Intent(
																						Settings.ACTION_WIFI_SETTINGS));
																	} else {
																		MainActivity.act
																				.startActivity(new Intent(
																						Settings.ACTION_WIRELESS_SETTINGS));
																	}
																	askConnetDialog = null;
																	// Restarting the timer gives the user 1500 ms before
																	// the next check.
																	checkNetWorkTime = System
																			.currentTimeMillis();
																}
															})
													.setNegativeButton(
															android.R.string.cancel,
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialoginterface,
																		int i) {
																	checkNetWorkTime = System
																			.currentTimeMillis();
																	askConnetDialog = null;
																}
															})
													.setCancelable(false)
													.show();
										}
									});
									isHaveNetwork = false;
								} else {
									isHaveNetwork = true;
								}
							}
						}
					}
				});
				checkNetworkThread.start();
			}
		}
	 
	 
	 /**
	  * Builds an AboutLayout and keeps it in aboutLayout.
	  */
	 public void showAbout() {
		aboutLayout = new AboutLayout(act);
	}
	AboutLayout aboutLayout;
	 
	 
	 /**
	  * Shown on launches 5, 15 and 25. Tapping the image opens a store page, records a click event
	  * and closes the dialog; the exit view only closes it.
	  */
	 public void popup() {
			View view = View.inflate(context, R.layout.popup_dialoglayout, null);
			DialogPop = new AlertDialog.Builder(act)
					.setView(view).create();
			DialogPop.show();
			// Make the dialog's parent containers transparent
			View temp = (View)view.getParent();
			// The walk stops at the first parent that isn't a View, the window's root, so every
			// view above the inflated layout is cleared.
			while(temp!=null){
				temp.setBackgroundColor(Color.TRANSPARENT);
				if(!(temp.getParent() instanceof View)){
					break;
				}
				temp = (View)temp.getParent();
			}
			view.findViewById(R.id.popimagebg).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String src = "market://details?id=iec.photo.mytext";
							Func.ConnectGooglePlay(act, src);
							EasyTracker.getTracker().sendEvent(
									"new_app_popup", "click",
									"iec.photo.mytext", 1l);
							DialogPop.dismiss();
						}
					});
			view.findViewById(R.id.popexit).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							DialogPop.dismiss();
						}
					});
		}

		/**
		 * Works like popup but with its own layout and store target; shown on launches 10, 20 and
		 * 30.
		 */
		public void popup1() {
			View view = View.inflate(context, R.layout.popup_dialoglayout1, null);
			DialogPop1 = new AlertDialog.Builder(act)
					.setView(view).create();
			DialogPop1.show();
			// Make the dialog's parent containers transparent
			View temp = (View)view.getParent();
			while(temp!=null){
				temp.setBackgroundColor(Color.TRANSPARENT);
				if(!(temp.getParent() instanceof View)){
					break;
				}
				temp = (View)temp.getParent();
			}
			view.findViewById(R.id.popimagebg).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String src = "market://details?id=iec.mychatsticker3.free";
							Func.ConnectGooglePlay(act, src);
							EasyTracker.getTracker().sendEvent(
									"new_app_popup", "click",
									"iec.mychatsticker3.free", 1l);
							DialogPop1.dismiss();
						}
					});
			view.findViewById(R.id.popexit).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							DialogPop1.dismiss();
						}
					});
		}
}
