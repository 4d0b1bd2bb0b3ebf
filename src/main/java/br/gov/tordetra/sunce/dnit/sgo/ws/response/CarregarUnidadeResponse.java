/*
 * Wraps the UnidadeWS records of a load response under the SOAP property unidades. getRegistros
 * exposes them to code that works with ResponseDefaultCarga.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UnidadeWS;

import java.util.List;

@SOAPObject
public class CarregarUnidadeResponse extends ResponseDefaultCarga<UnidadeWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="unidades")
	private List<UnidadeWS> unidades;

	public List<UnidadeWS> getUnidades() {
		return unidades;
	}

	public void setUnidades(List<UnidadeWS> unidades) {
		this.unidades = unidades;
	}

	/**
	 * Delegates to getUnidades, null when unset.
	 */
	@Override
	public List<UnidadeWS> getRegistros() {
		return getUnidades();
	}

}
