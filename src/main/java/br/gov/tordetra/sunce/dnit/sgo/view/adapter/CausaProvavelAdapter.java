package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;

import java.util.List;

/**
 * Implementação de um {@link SGOBaseAdapter global}.
 * 
 */
public class CausaProvavelAdapter extends SGOBaseAdapter<CausaProvavel> {

	/**
	 * @see SGOBaseAdapter#SGOBaseAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param itens lista de itens a partir da qual sera preenchido o spinner.
	 * @param rotulo exibido no topo da lista antes dos itens.
	 */
	public CausaProvavelAdapter(Context context, List<CausaProvavel> itens, String rotulo) {
		// Position 0 is always the label row, blank when rotulo is null, so list item i shows at
		// position i + 1.
		super(context, itens, rotulo);
	}

}
