/*
 * Builds an about screen entirely in code and exposes its root view for an activity to install.
 * The constructor first decodes the about icon and keeps its pixel size, then builds the view
 * tree. Every spacer, logo size and padding is derived from that icon size, so loadRes must run
 * before initLayout. The screen is a centred vertical stack inside a scroll view: the app icon,
 * the name and version, a description, a second logo with its name and text, a tappable link that
 * opens in a viewer app, and a closing info text.
 */
package iec.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import iec.components.R;

public class AboutLayout {
	
	/**
	 * Root of the built tree, replaced with a new tree each time initLayout runs; getLinearLayout
	 * hands it out.
	 */
	LinearLayout linearLayout;
	/**
	 * Used to create every view, read strings and drawables, look up package info and start the
	 * link's activity.
	 */
	Context context;
	public AboutLayout(Context context) {
		super();
		// The context is stored first because both calls below depend on it, and loadRes must come
		// before initLayout.
		this.context = context;
		loadRes();
		initLayout();
	}
	
	public void initLayout() {
		linearLayout = new LinearLayout(context);
		// Near-white background behind the whole screen, padding included.
		linearLayout.setBackgroundColor(Color.rgb(250,250,250)); 
		
	
		ScrollView scrollView = new ScrollView(context);

		LinearLayout scrollViewLayout = new LinearLayout(context);
		// Rows appear top to bottom in the order they are added below.
		scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
		
	    //icon of app
		LinearLayout iconLayout = new LinearLayout(context);
		// Each row is wrapped in its own centred layout so that its content sits in the middle of
		// the full-width row.
		iconLayout.setGravity(Gravity.CENTER);
		ImageView iconImageView = new ImageView(context);
		iconImageView.setImageBitmap(icon);
		iconImageView.setScaleType(ScaleType.CENTER_CROP);
		// Shown at one and a half times the bitmap's pixel size, truncated by the cast: a 75 px
		// side gives 112.5, so 112.
		iconLayout.addView(iconImageView,new LinearLayout.LayoutParams((int)(icon_w*1.5f), (int)(icon_h*1.5f)));
        scrollViewLayout.addView(iconLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		//distance between icon of app and text
		ImageView icon_name_distance = new ImageView(context);
		// Each empty ImageView is a spacer one sixth of the icon size. The division is on whole
		// pixels, so 100/6 gives 16.
		scrollViewLayout.addView(icon_name_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
		//show app name
		LinearLayout appNameLayout = new LinearLayout(context);
		appNameLayout.setGravity(Gravity.CENTER);
		TextView appNameTextView = new TextView(context);
		
		PackageManager packageManager = context.getPackageManager();

	    PackageInfo packInfo = null;
	    
	    try {
	        // Looks up this app's own package with no extra flags, only to read its version name.
	        packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	    } catch (NameNotFoundException e) {
	        e.printStackTrace();
	    }

	    
	    String version = packInfo.versionName;
	    
		// Joins the app name, two spaces, "v" and the version name, so a version "1.2" is shown as
		// the name followed by "  v1.2".
		String nameStr = context.getString(R.string.app_name)+" "+" "+"v"+version;
		appNameTextView.setText(nameStr);
		appNameTextView.setGravity(Gravity.CENTER);
		appNameTextView.setTextColor(Color.rgb(51,51,51));
		appNameTextView.setTextSize(20f);
		appNameLayout.addView(appNameTextView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout.addView(appNameLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        
		//distance between app name & main text
		ImageView name_mainText_distance = new ImageView(context);
		scrollViewLayout.addView(name_mainText_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
		//show main text
		LinearLayout mainTextLayout = new LinearLayout(context);
		mainTextLayout.setGravity(Gravity.CENTER);
		TextView mainTextTextView = new TextView(context);
		// Takes a string resource id directly, so the text follows the device's locale resources.
		mainTextTextView.setText(R.string.aboutstr);
		mainTextTextView.setGravity(Gravity.CENTER);
		mainTextTextView.setTextColor(Color.rgb(51,51,51));
		mainTextTextView.setTextSize(15f);
		mainTextLayout.addView(mainTextTextView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout.addView(mainTextLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		

		//distance between icon of dokuyi and main text
		ImageView mainText_dokuyiIcon_distance = new ImageView(context);
		scrollViewLayout.addView(mainText_dokuyiIcon_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
        //show dokuyi icon
		LinearLayout dokuyiIconLayout = new LinearLayout(context);
		dokuyiIconLayout.setGravity(Gravity.CENTER);
		ImageView dokuyiIconImageView = new ImageView(context);
		dokuyiIconImageView.setBackgroundResource(R.drawable.icon_dokuyi);
		dokuyiIconImageView.setScaleType(ScaleType.CENTER_CROP);
		// The second logo is drawn at twice the about icon's pixel size, so a 100 x 100 icon gives
		// a 200 x 200 view.
		dokuyiIconLayout.addView(dokuyiIconImageView,new LinearLayout.LayoutParams(icon_w*2, icon_h*2));
        scrollViewLayout.addView(dokuyiIconLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));


        //distance between icon of dokuyi and name of dokuyi
		ImageView dokuyiIcon_dokuyName_distance = new ImageView(context);
		scrollViewLayout.addView(dokuyiIcon_dokuyName_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
	    //show name of dokuyi
		LinearLayout dokuyiNameLayout = new LinearLayout(context);
		dokuyiNameLayout.setGravity(Gravity.CENTER);
		TextView dokuyiNameTextView = new TextView(context);
		String dokuyiNameStr = context.getString(R.string.dokuyi_name);
		dokuyiNameTextView.setText(dokuyiNameStr);
		dokuyiNameTextView.setGravity(Gravity.CENTER);
		dokuyiNameTextView.setTextColor(Color.rgb(51,51,51));
		dokuyiNameTextView.setTextSize(20f);
		dokuyiNameLayout.addView(dokuyiNameTextView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout.addView(dokuyiNameLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        
		//distance between name of dokuyi and main text of dokuyi
		ImageView dokuyiName_dokuyiMainText_distance = new ImageView(context);
		scrollViewLayout.addView(dokuyiName_dokuyiMainText_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
		//show main text of dokuyi
		LinearLayout dokuyiMainTextLayout = new LinearLayout(context);
		dokuyiMainTextLayout.setGravity(Gravity.CENTER);
		TextView dokuyiMainTextTextView = new TextView(context);
		dokuyiMainTextTextView.setText(R.string.dokuyi_str);
		dokuyiMainTextTextView.setGravity(Gravity.CENTER);
		dokuyiMainTextTextView.setTextColor(Color.rgb(51,51,51));
		dokuyiMainTextTextView.setTextSize(15f);
		dokuyiMainTextLayout.addView(dokuyiMainTextTextView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout.addView(dokuyiMainTextLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        

		//distance between main text of dokuyi and dokuyi link
		ImageView dokuyiMainText_dokuyiLine_distance = new ImageView(context);
		scrollViewLayout.addView(dokuyiMainText_dokuyiLine_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
		//show dokuyi link
		LinearLayout dokuyiLinkLayout = new LinearLayout(context);
		dokuyiLinkLayout.setGravity(Gravity.CENTER);
		TextView dokuyiLinkTextView = new TextView(context);
		final String dokuyiLinkUri = context.getString(R.string.dokuyi_linK);
		// Only the displayed text gets the trailing "!"; the click handler parses the unsuffixed
		// string, so the mark never becomes part of the URI.
		final String dokuyiLinK = dokuyiLinkUri+"!";
		dokuyiLinkTextView.setText(dokuyiLinK);
		dokuyiLinkTextView.setGravity(Gravity.CENTER);
		// Blue text marks this row as the tappable link, unlike the dark grey used elsewhere.
		dokuyiLinkTextView.setTextColor(Color.rgb(51,51,255));
		dokuyiLinkTextView.setTextSize(15f);
		OnClickListener onClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{//open the dokuyi link
			
				// This action string is the standard view action, so the system picks whichever
				// installed app handles the URI, such as a browser for a web address.
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(dokuyiLinkUri));
				context.startActivity(intent);
			}
			
		};
		
		dokuyiLinkTextView.setOnClickListener(onClickListener);
		dokuyiLinkLayout.addView(dokuyiLinkTextView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout
		.addView(dokuyiLinkLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
        
		
		//distance between link of dokuyi and info of iec
		ImageView dokuyiLine_iecInfo_distance = new ImageView(context);
		scrollViewLayout.addView(dokuyiLine_iecInfo_distance,new LinearLayout.LayoutParams(icon_w/6,icon_h/6));
		//show info of iec
		LinearLayout iecInforLayout = new LinearLayout(context);
		iecInforLayout.setGravity(Gravity.CENTER);
		TextView iecInforTextView = new TextView(context);
		iecInforTextView.setText(R.string.iec_info);
		iecInforTextView.setGravity(Gravity.CENTER);
		iecInforTextView.setTextColor(Color.rgb(51,51,51));
		iecInforTextView.setTextSize(15f);
		// Unlike the other text rows, this one fills the row width, so long text wraps at the
		// screen edge and each line is centred by its gravity.
		iecInforLayout.addView(iecInforTextView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollViewLayout.addView(iecInforLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		// A ScrollView takes a single child, which is why every row goes into scrollViewLayout
		// rather than into the scroll view itself.
		scrollView.addView(scrollViewLayout);

		// Padding is a quarter of the icon width on each side and half its height above and below:
		// a 100 x 100 icon gives 25 and 50 px.
		linearLayout.setPadding(icon_w/4, icon_h/2, icon_w/4, icon_h/2);
		linearLayout.addView(scrollView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
	}
	
	Bitmap icon;
	int icon_w;
	int icon_h;
	public void loadRes()
	{
		//app icon
		
		icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_about);
		// Width and height are in pixels of the decoded bitmap and drive every size used in
		// initLayout.
		icon_w = icon.getWidth();
		icon_h = icon.getHeight();
				
	}
	/**
	 * @return the linearLayout
	 */
	public LinearLayout getLinearLayout() {
		// Never null after construction, because the constructor always builds the tree before
		// returning.
		return linearLayout;
	}
	
}
