/*
 * Holds the TipoEstruturaWS records of a load response under the SOAP property tiposEstrutura. It
 * makes them readable through ResponseDefaultCarga's getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoEstruturaWS;

import java.util.List;

@SOAPObject
public class CarregarTipoEstruturaResponse extends ResponseDefaultCarga<TipoEstruturaWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposEstrutura")
	private List<TipoEstruturaWS> tiposEstrutura;

	public List<TipoEstruturaWS> getTiposEstrutura() {
		return tiposEstrutura;
	}

	public void setTiposEstrutura(List<TipoEstruturaWS> tiposEstrutura) {
		this.tiposEstrutura = tiposEstrutura;
	}

	/**
	 * Returns the getter's value as is, with no copy or empty-list default.
	 */
	@Override
	public List<TipoEstruturaWS> getRegistros() {
		return getTiposEstrutura();
	}

}
