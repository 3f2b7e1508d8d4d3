package iec.getmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * An adapter over rows of maps: each row inflates the resource layout and is filled by the
 * subclass's bindView, which pairs the keys in mFrom with the view ids in mTo.
 */
public abstract class MyListViewAdapter extends BaseAdapter {
	protected List<? extends Map<String, ?>> mData;
	protected String[] mFrom;
	protected int[] mTo;
	private final int mResource;
	private final LayoutInflater mInflater;

	public MyListViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : mInflater.inflate(mResource, parent, false);
		bindView(position, view);
		return view;
	}

	protected abstract void bindView(int position, View view);
}
