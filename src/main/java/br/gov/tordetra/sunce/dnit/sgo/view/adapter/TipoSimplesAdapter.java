/*
 * Spinner adapter for TipoSimples items that can show each item as code, sigla, description or a
 * pairing of them, chosen separately for the closed spinner and its dropdown. An optional label
 * row at position 0 shifts all positions by one, and item ids are the items' own codes. The item
 * list and label are protected so subclasses share them, and limparLista and atualizarLista
 * replace the list and notify observers.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.TipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFormaExibicao;

import java.util.List;

public class TipoSimplesAdapter<T extends TipoSimples> extends BaseAdapter {

	/**
	 * Public so callers can change the text mode after construction; the closed view reads
	 * exibicaoFechado and the dropdown exibicaoAberto. Neither may be null, since obterTexto
	 * switches on it and a switch on null throws NullPointerException.
	 */
	public EnumFormaExibicao exibicaoFechado = EnumFormaExibicao.CODIGO_DESCRICAO;
	public EnumFormaExibicao exibicaoAberto = EnumFormaExibicao.CODIGO_DESCRICAO;

	private final int mResource = android.R.layout.simple_spinner_item;
	private final int mDropDownResource = android.R.layout.simple_spinner_dropdown_item;

	private LayoutInflater mInflater;

	protected List<T> mItens;

	protected String mRotulo;

	public TipoSimplesAdapter(Context contexto, List<T> listaItens) {
		this(contexto, listaItens, null);
	}

	public TipoSimplesAdapter(Context context, List<T> listaItens, String rotulo) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mRotulo = rotulo;
		mItens = listaItens;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (mItens != null) {
			count = mItens.size();
		}

		if (possuiRotulo()) {
			count++;
		}

		return count;
	}

	@Override
	public T getItem(int position) {
		T item = null;

		if (possuiRotulo()) {
			if (position == 0) {
				return item;
			}
			position--;
		}

		if (mItens != null) {
			item = mItens.get(position);
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		// The label row gets id 0; other rows get the item's code, or -1 when the list or the
		// element is null.
		if (possuiRotulo()) {
			if (position == 0) {
				return 0;
			}
			position--;
		}

		long result = -1;

		if (mItens != null) {
			T item = mItens.get(position);

			if (item != null) {
				result = item.getCodigo();
			}
		}

		return result;
	}

	public int getItemPosition(T item) {
		int result;

		if (mItens == null) {
			result = -1;
		} else {
			// An absent item yields -1, which becomes 0, the label row's position, when a label is
			// set.
			result = mItens.indexOf(item);

			if (possuiRotulo()) {
				result++;
			}
		}

		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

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
			String descricao = null;

			// The mode is picked by which layout is being inflated, so getView uses
			// exibicaoFechado and getDropDownView uses exibicaoAberto.
			if (resource != android.R.layout.simple_spinner_dropdown_item) {
				descricao = obterTexto(item, this.exibicaoFechado);
			} else {
				descricao = obterTexto(item, this.exibicaoAberto);
			}

			// A mode that obterTexto does not handle, or a null accessor result, is shown as empty
			// text.
			if (descricao == null) {
				descricao = "";
			}

			text.setText(descricao);
		} else {
			text.setText(possuiRotulo() ? mRotulo : "");
		}

		return view;
	}

	private String obterTexto(T item, EnumFormaExibicao formaExibicao) {
		String conteudo = null;

		switch (formaExibicao) {
		case CODIGO:
			conteudo = String.valueOf(item.getCodigo());
			break;
		case SIGLA:
			conteudo = item.getSigla();
			break;
		case DESCRICAO:
			conteudo = item.getDescricao();
			break;
		case CODIGO_SIGLA:
			conteudo = item.getCodigoSigla();
			break;
		case CODIGO_DESCRICAO:
			conteudo = item.getCodigoDescricao();
			break;
		case SIGLA_DESCRICAO:
			conteudo = item.getSiglaDescricao();
			break;
		default:
			break;
		}

		return conteudo;
	}

	/**
	 * With no list the adapter shows only the label row, or nothing when there is no label.
	 */
	public void limparLista() {
		mItens = null;
		notifyDataSetChanged();
	}

	public void atualizarLista(List<T> items) {
		mItens = items;
		notifyDataSetChanged();
	}

	private boolean possuiRotulo() {
		return mRotulo != null;
	}

}
