/*
 * Holds the UnidadeMedidaWS records of a load response, bound to the SOAP property unidadesMedida.
 * The list is reachable both by its own getter and by the inherited getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UnidadeMedidaWS;

import java.util.List;

@SOAPObject
public class CarregarUnidadeMedidaResponse extends ResponseDefaultCarga<UnidadeMedidaWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="unidadesMedida")
	private List<UnidadeMedidaWS> unidadesMedida;

	public List<UnidadeMedidaWS> getUnidadesMedida() {
		return unidadesMedida;
	}

	public void setUnidadesMedida(List<UnidadeMedidaWS> unidadesMedida) {
		this.unidadesMedida = unidadesMedida;
	}

	/**
	 * Returns the stored list directly, so a missing property gives null, not an empty list.
	 */
	@Override
	public List<UnidadeMedidaWS> getRegistros() {
		return getUnidadesMedida();
	}

}
