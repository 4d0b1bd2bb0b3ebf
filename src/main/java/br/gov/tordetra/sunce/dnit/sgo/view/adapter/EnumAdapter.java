/*
 * Spinner adapter over an array of enum constants that also implement Descritivo, showing each
 * constant's getDescricao text. When a non-null label is given, a virtual row sits at position 0,
 * so getCount, getItem, getItemId and getPosition all shift by one and list positions are one
 * above array indices. Both the closed view and the dropdown render that row with the label text.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Descritivo;

public class EnumAdapter<T extends Enum<T> & Descritivo> extends ArrayAdapter<T> {

	/**
	 * Static because it is passed to the superclass constructor, where instance fields cannot yet
	 * be read.
	 */
	private static final int mResource = android.R.layout.simple_spinner_item;
	private static final int mDropDownResource = android.R.layout.simple_spinner_dropdown_item;

	private final LayoutInflater mInflater;

	private String mRotulo;

	public EnumAdapter(Context context, T[] objects, String rotulo) {
		this(context, objects);
		mRotulo = rotulo;
	}

	public EnumAdapter(Context context, T[] objects) {
		super(context, mResource, objects);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public int getCount() {
		int count = super.getCount();

		if (possuiRotulo()) {
			count += 1;
		}

		return count;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItem(int)
	 */
	@Override
	public T getItem(int indexItem) {
		// With a label and three constants, getCount is 4 and position 2 maps to array index 1;
		// position 0 yields null.
		if (possuiRotulo()) {
			if (indexItem == 0) {
				return null;
			}
			indexItem--;
		}
		return super.getItem(indexItem);
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getPosition(java.lang.Object)
	 */
	@Override
	public int getPosition(T item) {
		int position = super.getPosition(item);
		// Only found items are shifted, so a missing item still reports -1 instead of pointing at
		// the label row.
		if (possuiRotulo() && position >= 0) {
			position++;
		}
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int indexItem) {
		if (this.possuiRotulo()) {
			if (indexItem == 0) {
				return -1l;
			}
			indexItem--;

		}
		return super.getItemId(indexItem);
	}

	private boolean possuiRotulo() {
		return mRotulo != null;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return this.createViewFromResource(position, convertView, parent, mDropDownResource);
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return this.createViewFromResource(position, convertView, parent, mResource);
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		// The cast holds because both framework spinner layouts have a single TextView as their
		// root.
		text = (TextView) view;

		// A null item comes from the label row or a null array element, and shows the label or
		// empty text.
		T item = getItem(position);
		if (item != null) {
			text.setText(item.getDescricao());
		} else {
			text.setText((mRotulo != null) ? mRotulo : "");
		}

		return view;
	}

}
