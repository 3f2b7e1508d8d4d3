/*
 * Binds one row of the promoted-apps list by walking the from keys and the to view ids side by
 * side by index. An Integer value is taken as a resource id and shown as an image in an ImageView
 * or as string text in a TextView; a String value goes straight into a TextView. A missing view,
 * missing key or any other type is skipped.
 */
package iec.getmore;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ListViewAdapter extends MyListViewAdapter {
	public ListViewAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	protected void bindView(int position, View view) {
		// A position past the end of the data, or a null map, leaves the row view unchanged.
		if (mData.size() > position) {
			Map<String, ?> dataSet = mData.get(position);
  
			if (dataSet == null) {
				return;
			}
 
			int count = mTo.length;

			for (int i = 0; i < count; i++) {

				View v = view.findViewById(mTo[i]);
 
				if (v != null) {
					if (dataSet.containsKey(mFrom[i])) {
						Object data = dataSet.get(mFrom[i]);
 
						if (data instanceof Integer) {
							if (v instanceof ImageView) {
								((ImageView) v).setImageResource((Integer) data);
							} else if (v instanceof TextView) {
								((TextView) v).setText(v.getContext()
										.getString((Integer) data));
							} 
						} else if (data instanceof String) {
							if (v instanceof TextView) {
								((TextView) v).setText((String) data);
							}
						} 
					}
				}
			}
		}
	}

}
