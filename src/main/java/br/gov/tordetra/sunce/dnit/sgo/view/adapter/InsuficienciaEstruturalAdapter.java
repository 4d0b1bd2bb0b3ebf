package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;

import java.util.List;

/**
 * Implementação de um {@link SGOBaseAdapter global}.
 * 
 */
public class InsuficienciaEstruturalAdapter extends SGOBaseAdapter<InsuficienciaEstrutural> {

	/**
	 * @see SGOBaseAdapter#SGOBaseAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param itens lista de opções disponíveis.
	 * @param rotulo exibido no topo da lista antes dos itens.
	 */
	public InsuficienciaEstruturalAdapter(Context context, List<InsuficienciaEstrutural> itens, String rotulo) {
		// Position 0 is reserved for the label row even when rotulo is null, so list item i
		// appears at position i + 1.
		super(context, itens, rotulo);
	}

}
