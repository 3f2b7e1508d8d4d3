/*
 * Builds an about page in code rather than from a layout file: a padded root holding a scroll view
 * with a vertical column of centred blocks. The blocks are the app icon, the app name with its
 * version, the about text, a second icon, its name and text, a tappable link, and an info text.
 * Empty image views between the blocks act as spacers. Every size and padding is derived from the
 * pixel size of the launcher icon, so the constructor decodes that icon before building the views.
 * Callers take the finished root from getLinearLayout.
 */
package iec.mychartsticker3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.capricorn.R;

import iec.tools.Func;

public class AboutLayout{

	/**
	 * Used both to create every view and to start the link's intent.
	 */
	Context context;
	
	LinearLayout linearLayout;

	/**
	 * Launcher bitmap; its width and height are the base unit for all sizes on the page.
	 */
	Bitmap icon;
	int icon_w;
	int icon_h;

	/**
	 * loadRes has to run before initLayout, because initLayout reads icon, icon_w and icon_h.
	 */
	public AboutLayout(Context context) {
		super();
		this.context = context;
		loadRes();
		initLayout();
	}

	/**
	 * Each call builds a new view tree and replaces the stored root. With a 96 x 96 launcher icon
	 * the top icon is 144 x 144, each spacer is 16 x 16, the second icon is 192 x 192, and the
	 * root padding is 24 left and right and 48 top and bottom.
	 */
	public void initLayout() {
		linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundColor(0xfffafafa);

		ScrollView scrollView = new ScrollView(context);

		LinearLayout scrollViewLayout = new LinearLayout(context);
		scrollViewLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout iconLayout = new LinearLayout(context);
		iconLayout.setGravity(Gravity.CENTER);

		ImageView iconImageView = new ImageView(context);
		iconImageView.setImageBitmap(icon);
		iconImageView.setScaleType(ScaleType.CENTER_CROP);

		// The top icon is drawn at 1.5 times the launcher size and cropped from the centre to fill
		// that box.
		iconLayout.addView(iconImageView, new LayoutParams(
				(int) (icon_w * 1.5f), (int) (icon_h * 1.5f)));

		scrollViewLayout.addView(iconLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// An empty image view whose size alone makes the gap below the icon; the same
		// sixth-of-icon spacer separates every later pair of blocks.
		ImageView icon_name_distance = new ImageView(context);

		scrollViewLayout.addView(icon_name_distance, new LayoutParams(
				icon_w / 6, icon_h / 6));

		LinearLayout appNameLayout = new LinearLayout(context);
		appNameLayout.setGravity(Gravity.CENTER);

		TextView appNameTextView = new TextView(context);
		// The name and version are joined by a space followed by " v", so the text shows two
		// spaces before the v.
		String nameStr = context.getString(R.string.app_name) + " " + " v"
				+ Func.getVersionName(context);
		appNameTextView.setText(nameStr);
		appNameTextView.setGravity(Gravity.CENTER);
		appNameTextView.setTextColor(0xff333333);
		appNameTextView.setTextSize(20f);

		appNameLayout.addView(appNameTextView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(appNameLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView name_mainText_distance = new ImageView(context);

		scrollViewLayout.addView(name_mainText_distance, new LayoutParams(
				icon_w / 6, icon_h / 6));

		LinearLayout mainTextLayout = new LinearLayout(context);
		mainTextLayout.setGravity(Gravity.CENTER);

		TextView mainTextTextView = new TextView(context);
		mainTextTextView.setText(R.string.aboutstr);
		mainTextTextView.setGravity(Gravity.CENTER);
		mainTextTextView.setTextColor(0xff333333);
		mainTextTextView.setTextSize(15f);

		mainTextLayout.addView(mainTextTextView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(mainTextLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView mainText_dokuyiIcon_distance = new ImageView(context);

		scrollViewLayout.addView(mainText_dokuyiIcon_distance,
				new LayoutParams(icon_w / 6, icon_h / 6));

		LinearLayout dokuyiIconLayout = new LinearLayout(context);
		dokuyiIconLayout.setGravity(Gravity.CENTER);

		ImageView dokuyiIconImageView = new ImageView(context);
		dokuyiIconImageView.setBackgroundResource(R.drawable.icon_dokuyi);
		dokuyiIconImageView.setScaleType(ScaleType.CENTER_CROP);

		// The second icon is set as a background at twice the launcher size.
		dokuyiIconLayout.addView(dokuyiIconImageView, new LayoutParams(
				icon_w * 2, icon_h * 2));

		scrollViewLayout.addView(dokuyiIconLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView dokuyiIcon_dokuyName_distance = new ImageView(context);

		scrollViewLayout.addView(dokuyiIcon_dokuyName_distance,
				new LayoutParams(icon_w / 6, icon_h / 6));

		LinearLayout dokuyiNameLayout = new LinearLayout(context);
		dokuyiNameLayout.setGravity(Gravity.CENTER);

		TextView dokuyiNameTextView = new TextView(context);
		final String dokuyiNameStr = context.getString(R.string.dokuyi_name);
		dokuyiNameTextView.setText(dokuyiNameStr);
		dokuyiNameTextView.setGravity(Gravity.CENTER);
		dokuyiNameTextView.setTextColor(0xff333333);
		dokuyiNameTextView.setTextSize(20f);

		dokuyiNameLayout.addView(dokuyiNameTextView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(dokuyiNameLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView dokuyiName_dokuyiMainText_distance = new ImageView(context);

		scrollViewLayout.addView(dokuyiName_dokuyiMainText_distance,
				new LayoutParams(icon_w / 6, icon_h / 6));

		LinearLayout dokuyiMainTextLayout = new LinearLayout(context);
		dokuyiMainTextLayout.setGravity(Gravity.CENTER);

		TextView dokuyiMainTextTextView = new TextView(context);
		dokuyiMainTextTextView.setText(R.string.dokuyi_str);
		dokuyiMainTextTextView.setGravity(Gravity.CENTER);
		dokuyiMainTextTextView.setTextColor(0xff333333);
		dokuyiMainTextTextView.setTextSize(15f);

		dokuyiMainTextLayout.addView(dokuyiMainTextTextView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(dokuyiMainTextLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView dokuyiMainText_dokuyiLine_distance = new ImageView(context);

		scrollViewLayout.addView(dokuyiMainText_dokuyiLine_distance,
				new LayoutParams(icon_w / 6, icon_h / 6));

		LinearLayout dokuyiLinkLayout = new LinearLayout(context);
		dokuyiLinkLayout.setGravity(Gravity.CENTER);

		TextView dokuyiLinkTextView = new TextView(context);
		// The raw string is kept for the intent while the shown text adds "!", so the exclamation
		// mark never reaches the parsed URI.
		final String dokuyiLinkUri = context.getString(R.string.dokuyi_linK);
		final String dokuyiLinK = dokuyiLinkUri+"!";
		dokuyiLinkTextView.setText(dokuyiLinK);
		dokuyiLinkTextView.setGravity(Gravity.CENTER);
		dokuyiLinkTextView.setTextColor(0xff3333ff);
		dokuyiLinkTextView.setTextSize(15f);
		// A tap opens the link string as an ACTION_VIEW intent, started from the stored context.
		dokuyiLinkTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(dokuyiLinkUri));
				context.startActivity(intent);
			}
		});
		
		dokuyiLinkLayout.addView(dokuyiLinkTextView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(dokuyiLinkLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ImageView dokuyiLine_iecInfo_distance = new ImageView(context);

		scrollViewLayout.addView(dokuyiLine_iecInfo_distance, new LayoutParams(
				icon_w / 6, icon_h / 6));

		LinearLayout iecInforLayout = new LinearLayout(context);
		iecInforLayout.setGravity(Gravity.CENTER);

		TextView iecInforTextView = new TextView(context);

		iecInforTextView.setText(R.string.iec_info);
		iecInforTextView.setGravity(Gravity.CENTER);
		iecInforTextView.setTextColor(0xff333333);
		iecInforTextView.setTextSize(15f);
		
		iecInforLayout.addView(iecInforTextView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		scrollViewLayout.addView(iecInforLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		scrollView.addView(scrollViewLayout);

		// Padding is a quarter of the icon width on each side and half its height above and below.
		linearLayout.setPadding(icon_w / 4, icon_h / 2, icon_w / 4, icon_h / 2);

		linearLayout.addView(scrollView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

	}

	/**
	 * Decodes the launcher drawable and records its pixel size for initLayout.
	 */
	public void loadRes() {
		icon = BitmapFactory.decodeResource(context.getResources(),
				iec.mychatsticker2.facebook.R.drawable.ic_launcher);
		icon_w = icon.getWidth();
		icon_h = icon.getHeight();
	}

	public LinearLayout getLinearLayout() {
		return linearLayout;
	}

}
