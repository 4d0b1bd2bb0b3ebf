package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

import java.util.List;

/**
 * Implementação base de um adaptador com capacidade de representar um rótulo de destaque antes dos itens.
 * 
 * 
 * @param <T>
 */
public abstract class SGOBaseAdapter<T extends Item> extends BaseAdapter {

	/**
	 * Position 0 is always reserved, even without a label. Items appear one position lower than
	 * their list index.
	 */
	private final int mResource = android.R.layout.simple_spinner_item;
	private final int mDropDownResource = android.R.layout.simple_spinner_dropdown_item;

	private LayoutInflater mInflater;

	private List<T> mItens;

	private String mRotulo;

	/**
	 * 
	 * @param context conextão de execução.
	 */
	private SGOBaseAdapter(Context context) {
		// Only sets the inflater. The public constructor must also assign mItens and mRotulo.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 
	 * @param context conextão de execução.
	 * @param rotulo exibido no topo da lista antes dos itens.
	 * @param itens lista de itens a partir da qual sera preenchido o spinner.
	 */
	public SGOBaseAdapter(Context context, List<T> itens, String rotulo) {
		this(context);

		mRotulo = rotulo;
		mItens = itens;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Always one extra row for position 0, even when rotulo is null. mItens must be non-null
		// here. Three items give a count of 4.
		return mItens.size() + 1;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int indexItem) {
		// Position 0 maps to null, which the view shows as the label. Position n reads item n - 1.
		return indexItem > 0 && !mItens.isEmpty() ? mItens.get(indexItem - 1) : null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int indexItem) {
		// The id is the position itself, so the label row has id 0.
		return indexItem;
	}

	/**
	 * 
	 * @param value item procurado.
	 * @return posição do item considerando o rótulo no topo, ou -1 se a lista ou o item forem nulos.
	 */
	public int getPosition(T value) {
		// Returns indexOf + 1. An item not in the list gives 0, which is the label row, not -1.
		return (mItens != null) && (value != null) ? mItens.indexOf(value) + 1 : -1;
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

		T item = getItem(position);
		if (item != null) {
			text.setText(item.getLabel());
		} else {
			// Empty text when there is no rotulo, so the reserved first row appears blank.
			text.setText(possuiRotulo() ? mRotulo : "");
		}

		return view;
	}

	/**
	 * 
	 * @return verdadeiro, se possuir rólulo de destaque para ser exibido antes dos itens selecionaveis.
	 */
	private boolean possuiRotulo() {
		return mRotulo != null;
	}

}
