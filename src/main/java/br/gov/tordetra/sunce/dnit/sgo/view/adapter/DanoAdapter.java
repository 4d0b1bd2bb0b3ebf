package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;

import java.util.List;

/**
 * Implementação de um {@link SGOBaseAdapter global}.
 * 
 */
public class DanoAdapter extends SGOBaseAdapter<Dano> {

	/**
	 * @see SGOBaseAdapter#SGOBaseAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param itens lista de opções disponíveis.
	 * @param rotulo exibido no topo da lista antes dos itens.
	 */
	public DanoAdapter(Context context, List<Dano> itens, String rotulo) {
		// A null rotulo still leaves an empty first row, and items start at position 1.
		super(context, itens, rotulo);
	}

}
