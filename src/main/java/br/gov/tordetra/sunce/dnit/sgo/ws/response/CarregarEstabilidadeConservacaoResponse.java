/*
 * Unwraps a load reply whose list arrives under "condicoes" rather than a name matching the class,
 * and exposes it to ResponseDefaultCarga through getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.EstabilidadeConservacaoWS;

import java.util.List;

@SOAPObject
public class CarregarEstabilidadeConservacaoResponse extends ResponseDefaultCarga<EstabilidadeConservacaoWS> {

	private static final long serialVersionUID = 1L;

	/**
	 * Renaming this property breaks the mapping, since the element name has to match the server's
	 * "condicoes".
	 */
	@SOAPProperty(name = "condicoes")
	private List<EstabilidadeConservacaoWS> condicoes;

	public List<EstabilidadeConservacaoWS> getCondicoes() {
		return condicoes;
	}

	public void setCondicoes(List<EstabilidadeConservacaoWS> condicoes) {
		this.condicoes = condicoes;
	}

	@Override
	public List<EstabilidadeConservacaoWS> getRegistros() {
		return getCondicoes();
	}

}
