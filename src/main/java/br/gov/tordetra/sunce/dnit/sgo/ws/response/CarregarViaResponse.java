/*
 * Holds the ViaWS records of a load response, bound to the SOAP property vias. They are exposed
 * through the generic getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ViaWS;

import java.util.List;

@SOAPObject
public class CarregarViaResponse extends ResponseDefaultCarga<ViaWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="vias")
	private List<ViaWS> vias;

	public List<ViaWS> getVias() {
		return vias;
	}

	public void setVias(List<ViaWS> vias) {
		this.vias = vias;
	}

	/**
	 * Returns the same list as getVias, without a copy.
	 */
	@Override
	public List<ViaWS> getRegistros() {
		return getVias();
	}

}
