/*
 * Runs at launch: with a network it shows a spinner and loads an interstitial ad, showing it if it
 * arrives while the launcher still waits, then opens MainActivity; without a network it opens
 * MainActivity and exits. The static adStatus carries the flow across the ad listener, the
 * five-second timer, the back key and onResume, while isHide keeps MainActivity from being started
 * while this screen is paused. An ad that arrives after the user has moved on is kept and shown
 * when the user comes back here, and closing it ends the process.
 */
package iec.mychartsticker3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import iec.tools.Func;

public class LauncherActivity extends Activity
{
	InterstitialAd interstitial_ad;
	public static final String sPrefName="emoji_ad";
	/**
	 * Screen width in pixels, set in onCreate; 240 until then.
	 */
	public static int WIDTH=240;
	/**
	 * Static, so it outlives the activity instance; onCreate resets it to AD_STATUS_INIT before
	 * any load starts.
	 */
	static int adStatus=0;
	
	String admob_id="YOUR_ADMOB_PUBLISHER_ID";
	AdListener admobListener=new AdListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("OK","Received ad");
			if (ad==interstitial_ad) {
				// An ad that lands while the launcher still waits is shown at once; one that lands
				// later (after the timeout, the back key or a load from loadEndAD) is only marked
				// ready for onResume.
				if (adStatus==AD_STATUS_LOADING_START) {
					interstitial_ad.show();
					adStatus=AD_STATUS_SHOWING_START;
				} else {
					adStatus=AD_STATUS_READY_END;
				}
			}
		}
		
		@Override
		public void onPresentScreen(Ad ad) {
			
		}
		
		@Override
		public void onLeaveApplication(Ad ad) {
		}
		
		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			Func.DeBugSword("---------->errorCode"+errorCode);
			// Any load failure moves on to MainActivity, if it is not open yet. The process ends
			// through failAD only once the user comes back here (onResume).
			jumpToNextActivity();
			adStatus=AD_STATUS_FAIL;
		}
		
		@Override
		public void onDismissScreen(Ad ad) {
			// After the first ad closes, the next ad starts loading and MainActivity opens;
			// closing any later ad finishes and exits the process.
			if(adStatus==AD_STATUS_SHOWING_START){
				loadEndAD();
				startActivity(new Intent(LauncherActivity.this,MainActivity.class));
				Func.DeBugSword("-------------------->MainActivity1");
			}
			else {
				finish();
				System.exit(0);
			}
		}
		
	};
	
	final int AD_STATUS_INIT=0;
	final int AD_STATUS_LOADING_START=1;
	final int AD_STATUS_SHOWING_START=2;
	final int AD_STATUS_LOADING_END=3;
	final int AD_STATUS_READY_END=4;
	final int AD_STATUS_SHOWING_END=5;
	final int AD_STATUS_FAIL=6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display d=getWindowManager().getDefaultDisplay();
		WIDTH=d.getWidth();
		adStatus=AD_STATUS_INIT;
		
		tryToShowAdMobFullAd();
	}
	
	public void tryToShowAdMobFullAd() {
		
		if (Func.isNetworkAvailable(LauncherActivity.this)) {
			// 如果有網路，顯示AdMob的插頁廣告
			interstitial_ad = new InterstitialAd(LauncherActivity.this,admob_id);
			interstitial_ad.setAdListener(admobListener);
			
			loadStartAD();
			
			// Gives the ad 5 s (5*1000 ms); if it has neither arrived nor been skipped by then,
			// moving to LOADING_END means a late arrival is kept for onResume rather than shown at
			// once.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(adStatus==AD_STATUS_LOADING_START){
						adStatus=AD_STATUS_LOADING_END;
						jumpToNextActivity();
					}
				}
			}, 5*1000);

			// 顯示讀取中轉圈
			LinearLayout loadLayout=new LinearLayout(this);
			// The spinner sits centred on a black screen.
			loadLayout.setGravity(Gravity.CENTER);
			loadLayout.setBackgroundColor(Color.BLACK);

			ProgressBar progressWheel1=new ProgressBar(this);
			loadLayout.addView(progressWheel1,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// The spinner is set as content only on the ad path; with no network this activity
			// never sets a layout.
			setContentView(loadLayout);

		} else {
			// 沒網路，直接跳到下一個Activity
			cancelAndGoMainActivity();
		}
		
	}
	/*** 關閉Vserv廣告 ***/
	@SuppressLint("WorldReadableFiles")
	public void cancelVserv(){
		SharedPreferences sp=
		getSharedPreferences("showAds",
		Context.MODE_WORLD_READABLE);
		sp.edit()
		.putBoolean("stopPreAd",true)
		.putBoolean("stopPostAd",true)
		.commit();
	}

	/*** 打開Vserv廣告 ***/
	@SuppressLint("WorldReadableFiles")
	public void enableVserv(){
		SharedPreferences sp=
		getSharedPreferences("showAds",
		Context.MODE_WORLD_READABLE);
		sp.edit()
		.putBoolean("stopPreAd",false)
		.putBoolean("stopPostAd",false)
		.commit();
	}
	
	boolean isHide=false;
	
	/**
	 * Skipped while the activity is paused, so no second MainActivity is started over an ad or an
	 * already open MainActivity.
	 */
	void jumpToNextActivity() {
		if(!isHide)	startActivity(new Intent(this,MainActivity.class));
	}
	
	void loadStartAD() {
		adStatus=AD_STATUS_LOADING_START;
		AdRequest adRequest=new AdRequest();
		interstitial_ad.loadAd(adRequest);
	}
	
	/**
	 * Sets LOADING_END before loading, so onReceiveAd marks this ad ready instead of showing it.
	 */
	void loadEndAD() {
		adStatus=AD_STATUS_LOADING_END;
		AdRequest adRequest=new AdRequest();
		interstitial_ad.loadAd(adRequest);
	}
	void cancelAndGoMainActivity() {
		if(!isHide)	startActivity(new Intent(this,MainActivity.class));
		failAD();
	}
	void failAD() {
		adStatus=AD_STATUS_FAIL;
		finish();
		System.exit(0);
	}
	
	@Override
	protected void onPause() {
		isHide=true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the launcher either shows the ad kept ready or, after a failed load, ends
		// the process; isHide is cleared only after these checks.
		if (adStatus==AD_STATUS_READY_END) {
			// 顯示最終插頁廣告
			interstitial_ad.show();
			adStatus=AD_STATUS_SHOWING_END;
		} else if (adStatus==AD_STATUS_FAIL) {
			failAD();
		}
		isHide=false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the first ad loads skips the wait: leaving LOADING_START stops the timer from
		// jumping again, and an ad that still arrives is kept for onResume.
		if(adStatus==AD_STATUS_LOADING_START && KeyEvent.KEYCODE_BACK==keyCode) { // 按返回鍵直接接續
			adStatus=AD_STATUS_LOADING_END;
			jumpToNextActivity();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
}
