/*
 * Wraps the TipoTracadoWS list of a load response under the SOAP property tiposTracado.
 * getRegistros gives the same list to generic load handling.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoTracadoWS;

import java.util.List;

@SOAPObject
public class CarregarTipoTracadoResponse extends ResponseDefaultCarga<TipoTracadoWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposTracado")
	private List<TipoTracadoWS> tiposTracado;

	public List<TipoTracadoWS> getTiposTracado() {
		return tiposTracado;
	}

	public void setTiposTracado(List<TipoTracadoWS> tiposTracado) {
		this.tiposTracado = tiposTracado;
	}

	/**
	 * Returns the very list the setter stored, null included.
	 */
	@Override
	public List<TipoTracadoWS> getRegistros() {
		return getTiposTracado();
	}

}
