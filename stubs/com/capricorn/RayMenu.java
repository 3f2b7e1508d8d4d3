// Stand-in for the RayMenu view library: a plain row that shows each item and hands its taps on.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RayMenu extends LinearLayout {
	public RayMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void addItem(View item, OnClickListener listener) {
		item.setOnClickListener(listener);
		addView(item);
	}
}
