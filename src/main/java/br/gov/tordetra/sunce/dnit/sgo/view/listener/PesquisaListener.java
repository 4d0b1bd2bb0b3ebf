/*
 * Receives the outcome of a search: the list of Obra results, a failure message, or cancellation.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.listener;

import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

import java.util.List;

public interface PesquisaListener {

	public void onSucesso(List<Obra> listaObras);
	
	public void onFalha(final String msg);
	
	public void onCancelamento();
	
}
