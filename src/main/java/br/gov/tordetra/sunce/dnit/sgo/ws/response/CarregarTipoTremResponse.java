/*
 * Holds the TipoTremWS records of a load response, bound to the SOAP property tiposTrem. It
 * exposes them through ResponseDefaultCarga's getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoTremWS;

import java.util.List;

@SOAPObject
public class CarregarTipoTremResponse extends ResponseDefaultCarga<TipoTremWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposTrem")
	private List<TipoTremWS> tiposTrem;

	public List<TipoTremWS> getTiposTrem() {
		return tiposTrem;
	}

	public void setTiposTrem(List<TipoTremWS> tiposTrem) {
		this.tiposTrem = tiposTrem;
	}

	/**
	 * Delegates to getTiposTrem without copying.
	 */
	@Override
	public List<TipoTremWS> getRegistros() {
		return getTiposTrem();
	}

}
