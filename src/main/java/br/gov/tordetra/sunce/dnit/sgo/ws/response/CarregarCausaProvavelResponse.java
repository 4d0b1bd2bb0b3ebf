/*
 * Unwraps a load reply carrying a single list under "causasProvaveis" and exposes it to
 * ResponseDefaultCarga as its registros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.CausaProvavelWS;

import java.util.List;

@SOAPObject
public class CarregarCausaProvavelResponse extends ResponseDefaultCarga<CausaProvavelWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "causasProvaveis")
	private List<CausaProvavelWS> causasProvaveis;

	public List<CausaProvavelWS> getCausasProvaveis() {
		return causasProvaveis;
	}

	public void setCausasProvaveis(List<CausaProvavelWS> causasProvaveis) {
		this.causasProvaveis = causasProvaveis;
	}

	/**
	 * Passes the stored list straight through, so it returns null if the property was absent and
	 * the same instance on every call.
	 */
	@Override
	public List<CausaProvavelWS> getRegistros() {
		return getCausasProvaveis();
	}

}
