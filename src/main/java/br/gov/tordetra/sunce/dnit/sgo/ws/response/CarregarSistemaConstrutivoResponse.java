/*
 * Wraps the SistemaConstrutivoWS records of a load response in one SOAP-bound list. It adapts them
 * to ResponseDefaultCarga's getRegistros, which gives generic load handling the same list under a
 * common name.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.SistemaConstrutivoWS;

import java.util.List;

@SOAPObject
public class CarregarSistemaConstrutivoResponse extends ResponseDefaultCarga<SistemaConstrutivoWS>{

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="sistemasConstrutivos")
	private List<SistemaConstrutivoWS> sistemasConstrutivos;

	public List<SistemaConstrutivoWS> getSistemasConstrutivos() {
		return sistemasConstrutivos;
	}

	public void setSistemasConstrutivos(
			List<SistemaConstrutivoWS> sistemasConstrutivos) {
		this.sistemasConstrutivos = sistemasConstrutivos;
	}

	/**
	 * Delegates to the getter, so a response without this property yields null rather than an
	 * empty list.
	 */
	@Override
	public List<SistemaConstrutivoWS> getRegistros() {
		return getSistemasConstrutivos();
	}

}
