// Stand-in for the DirectTap ad SDK's icon row: an empty view, as no ad service is here.
package com.directtap;

import android.content.Context;
import android.widget.LinearLayout;

public class DirectTapIcon extends LinearLayout {
	public DirectTapIcon(Context context) {
		super(context);
	}
}
