package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementação base de um adaptador de sugestões para {@link android.widget.AutoCompleteTextView}.
 * As sugestões vêm de {@link #findItens(String)} para o texto digitado; cada item é exibido pelo
 * seu toString, que também é o texto colocado no campo quando a sugestão é escolhida.
 * 
 * O adaptador guarda o item escolhido: a tela chama {@link #setSelectedPosition(int)} no clique
 * da sugestão (ou {@link #setSelectedItem(Object)} ao carregar um registro) e lê
 * {@link #getSelectedItem()} ao salvar. Texto digitado sem escolher uma sugestão não seleciona
 * nada.
 * 
 * @param <T>
 */
public abstract class AutoCompleteAdapter<T> extends BaseAdapter implements Filterable {

	private final int mResource = android.R.layout.simple_dropdown_item_1line;

	private LayoutInflater mInflater;

	/**
	 * Sugestões do último filtro publicado. Só é trocada na thread de interface.
	 */
	private List<T> mItens = new ArrayList<T>();

	private T mItemSelecionado;

	private Filter mFilter;

	/**
	 * 
	 * @param context conextão de execução.
	 */
	public AutoCompleteAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Busca as sugestões para o texto digitado. É executado fora da thread de interface, pelo
	 * filtro do adaptador.
	 * 
	 * @param constraint texto digitado, nunca nulo.
	 * @return os itens sugeridos.
	 */
	public abstract List<T> findItens(String constraint);

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mItens.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int position) {
		return mItens.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		TextView text = (TextView) view;
		text.setText(getTexto(getItem(position)));

		return view;
	}

	/* (non-Javadoc)
	 * @see android.widget.Filterable#getFilter()
	 */
	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new SugestoesFilter();
		}
		return mFilter;
	}

	/**
	 * 
	 * @return o item escolhido, ou null se nenhuma sugestão foi escolhida.
	 */
	public T getSelectedItem() {
		return mItemSelecionado;
	}

	/**
	 * 
	 * @param item item escolhido; null limpa a escolha.
	 */
	public void setSelectedItem(T item) {
		mItemSelecionado = item;
	}

	/**
	 * Escolhe a sugestão exibida na posição informada (posição recebida no clique da lista).
	 * 
	 * @param position posição da sugestão.
	 */
	public void setSelectedPosition(int position) {
		mItemSelecionado = getItem(position);
	}

	/**
	 * Texto exibido para o item na lista e no campo.
	 */
	private String getTexto(Object item) {
		String texto = item != null ? item.toString() : null;
		return texto != null ? texto : "";
	}

	/**
	 * Filtro que consulta {@link AutoCompleteAdapter#findItens(String)} com o texto digitado.
	 */
	private class SugestoesFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			List<T> itens = null;
			if (constraint != null) {
				itens = findItens(constraint.toString());
			}
			if (itens == null) {
				itens = new ArrayList<T>();
			}

			results.values = itens;
			results.count = itens.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Uma falha em performFiltering chega aqui com values nulo.
			if (results != null && results.values != null) {
				mItens = (List<T>) results.values;
			} else {
				mItens = new ArrayList<T>();
			}

			if (mItens.isEmpty()) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			return getTexto(resultValue);
		}

	}

}
