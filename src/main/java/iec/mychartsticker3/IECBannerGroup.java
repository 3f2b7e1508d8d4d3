/*
 * Shows a horizontally scrolling row of image icons supplied by an IconAdapter and keeps one of
 * them marked as selected. setIconAdapter rebuilds the row, one image per adapter position in
 * order, so child index equals position. A tap calls setClickAt, which swaps the previous icon
 * back to its unselected image and gives the new one its selected image with a grow animation.
 * After that it passes the tap to the adapter's onClickImage.
 */
package iec.mychartsticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IECBannerGroup extends LinearLayout {
	HorizontalScrollView hsv;
	LinearLayout contentLayout;
	private IconAdapter mIA = null;
	/**
	 * Position of the currently selected icon, or -1 when none is selected.
	 */
	int lastClick = -1;

	public IECBannerGroup(Context context) {
		super(context);
	}

	public IECBannerGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconAdapter getIconAdapter() {
		return mIA;
	}

	/**
	 * A null adapter is stored but leaves the current children in place; a non-null one clears the
	 * group and builds a new row.
	 */
	public void setIconAdapter(IconAdapter iconAdapter) {
		mIA = iconAdapter;
		if (mIA != null) {
			removeAllViews();

			setBackgroundResource(mIA.background());

			hsv = new HorizontalScrollView(this.getContext());
			contentLayout = new LinearLayout(this.getContext());
			contentLayout.setPadding(5, 10, 10, 10);
			contentLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int i = 0; i < mIA.getCount(); i++) {
				final ImageView iv = new ImageView(this.getContext());
				if (mIA.scaleType() != null)
					iv.setScaleType(mIA.scaleType());
				final int index = i;
				iv.setImageResource(mIA.iconUnSelectAt(i));
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Selection is updated before the adapter hears about the tap.
						setClickAt(index);
						mIA.onClickImage(index, iv);
					}
				});
				contentLayout.addView(iv, mIA.iconWidth(), mIA.iconHeight());
			}

			hsv.setHorizontalScrollBarEnabled(false);
			hsv.addView(contentLayout);
			this.addView(hsv);
		}

	}

	/**
	 * Does nothing until an adapter is set, or for a position at or beyond the count. Example:
	 * with icon 2 selected, setClickAt(4) sets child 2 to its unselected image and child 4 to its
	 * selected one, then grows child 4 from half size to full around its centre over 300 ms.
	 * Picking the same icon again replays the animation.
	 */
	public void setClickAt(int position) {
		if (mIA == null || position >= mIA.getCount())
			return;

		if (lastClick >= 0 && lastClick < mIA.getCount()) {
			((ImageView) contentLayout.getChildAt(lastClick))
					.setImageResource(mIA.iconUnSelectAt(lastClick));
		}
		lastClick = position;
		// a negative position only clears the previous selection
		if (position >= 0) {
			((ImageView) contentLayout.getChildAt(position))
					.setImageResource(mIA.iconSelectAt(position));
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f,
					0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(300);
			// Keeps the icon at full scale once the animation ends.
			scaleAnimation.setFillAfter(true);
			((ImageView) contentLayout.getChildAt(position))
					.startAnimation(scaleAnimation);
		}
	}

	/**
	 * Supplies the size, scale type, background, per-position images and click handling for the
	 * row; getCount sets how many icons are built.
	 */
	interface IconAdapter {
		int iconWidth();

		int iconHeight();

		ImageView.ScaleType scaleType();

		int background();

		int iconUnSelectAt(int position);

		int iconSelectAt(int position);

		int getCount();

		void onClickImage(int position, View v);
	}
}
