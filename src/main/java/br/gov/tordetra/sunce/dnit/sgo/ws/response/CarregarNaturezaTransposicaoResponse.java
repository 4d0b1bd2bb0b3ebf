/*
 * Holds the NaturezaTransposicaoWS records from a load response in a single SOAP-bound list. It
 * exposes that list through getRegistros, so code that works with ResponseDefaultCarga can read it
 * without knowing the property name naturezasTransposicao.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.NaturezaTransposicaoWS;

import java.util.List;

@SOAPObject
public class CarregarNaturezaTransposicaoResponse extends ResponseDefaultCarga<NaturezaTransposicaoWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="naturezasTransposicao")
	private List<NaturezaTransposicaoWS> naturezasTransposicao;

	public List<NaturezaTransposicaoWS> getNaturezasTransposicao() {
		return naturezasTransposicao;
	}

	public void setNaturezasTransposicao(
			List<NaturezaTransposicaoWS> naturezasTransposicao) {
		this.naturezasTransposicao = naturezasTransposicao;
	}

	/**
	 * Goes through the getter, so getRegistros gives back whatever list was set, null included.
	 */
	@Override
	public List<NaturezaTransposicaoWS> getRegistros() {
		return getNaturezasTransposicao();
	}

}
