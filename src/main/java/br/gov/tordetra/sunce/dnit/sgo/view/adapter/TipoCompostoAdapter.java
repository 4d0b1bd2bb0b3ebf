package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.TipoComposto;

import java.util.List;

/**
 * Implementação de um {@link TipoSimplesAdapter tipo simples}.
 * 
 */
public class TipoCompostoAdapter<T extends TipoComposto> extends TipoSimplesAdapter<T> {

	/**
	 * @see TipoSimplesAdapter#TipoSimplesAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param listaItens lista de itens a partir da qual sera preenchido o spinner.
	 */
	public TipoCompostoAdapter(Context context, List<T> listaItens) {
		// A null rotulo means no label row, so position 0 is the first item.
		this(context, listaItens, null);
	}

	/**
	 * @see TipoSimplesAdapter#TipoSimplesAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param listaItens lista de itens a partir da qual sera preenchido o spinner.
	 */
	public TipoCompostoAdapter(Context context, List<T> listaItens, String rotulo) {
		// Display modes come from TipoSimplesAdapter and default to code plus description for both
		// the closed spinner and its list.
		super(context, listaItens, rotulo);
	}

}
