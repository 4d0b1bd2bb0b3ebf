package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;

import java.util.List;

/**
 * Implementação de um {@link SGOBaseAdapter global}.
 * 
 */
public class TipoMonitoramentoAdapter extends SGOBaseAdapter<TipoMonitoramento> {

	/**
	 * @see SGOBaseAdapter#SGOBaseAdapter(Context, List, String)
	 * @param context ambiente de execução.
	 * @param itens lista de itens a partir da qual sera preenchido o spinner.
	 * @param rotulo exibido no topo da lista antes dos itens.
	 */
	public TipoMonitoramentoAdapter(Context context, List<TipoMonitoramento> itens, String rotulo) {
		super(context, itens, rotulo);
	}

}
