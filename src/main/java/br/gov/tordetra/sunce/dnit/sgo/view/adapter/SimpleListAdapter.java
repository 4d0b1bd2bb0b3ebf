/*
 * Generic spinner adapter showing each list element through toString, with an optional label row
 * at position 0 that shifts every index by one. The list may be null: it then counts as empty, and
 * refreshItems or clearItems replace it and notify observers so the spinner redraws.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleListAdapter<T> extends BaseAdapter {

	private final int mResource = android.R.layout.simple_spinner_item;
	private final int mDropDownResource = android.R.layout.simple_spinner_dropdown_item;

	private LayoutInflater mInflater;

	private List<T> mItems;

	private String mLabel;

	public SimpleListAdapter(Context context, List<T> items) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mItems = items;
	}

	public SimpleListAdapter(Context context, List<T> items, String label) {
		this(context, items);

		mLabel = label;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (mItems != null) {
			count = mItems.size();
		}

		if (hasLabel()) {
			count++;
		}

		return count;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int position) {
		T item = null;

		// With a label and a two-element list, position 0 returns null and position 2 returns
		// element 1; a null list returns null for every position.
		if (hasLabel()) {
			if (position == 0) {
				return item;
			}
			position--;
		}

		if (mItems != null) {
			item = mItems.get(position);
		}

		return item;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The label row and the first element both get id 0, because ids are list indices without
		// the label offset; a null element gets -1.
		if (hasLabel()) {
			if (position == 0) {
				return 0;
			}
			position--;
		}

		long result;

		if (mItems == null) {
			result = -1;
		} else {
			T item = mItems.get(position);
			
			result = item != null ? position : -1;
		}

		return result;
	}

	public int getItemPosition(T item) {
		int result;

		if (mItems == null) {
			result = -1;
		} else {
			// indexOf gives -1 for an absent item, which the label offset turns into 0, the label
			// row's position.
			result = mItems.indexOf(item);
			
			if (hasLabel()) {
				result++;
			}
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mDropDownResource);
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		text = (TextView) view;

		// A null item, from the label row, a null list or a null element, shows the label or empty
		// text.
		T item = getItem(position);
		if (item != null) {
			text.setText(item.toString());
		} else {
			text.setText(hasLabel() ? mLabel : "");
		}

		return view;
	}

	public void refreshItems(List<T> items) {
		mItems = items;
		notifyDataSetChanged();
	}

	/**
	 * With a label the adapter still shows one row afterwards.
	 */
	public void clearItems() {
		mItems = null;
		notifyDataSetChanged();
	}
	
	private boolean hasLabel() {
		return mLabel != null;
	}

}
