/*
 * Unwraps a load reply carrying one list under "extensoesRelativas" and presents it as
 * ResponseDefaultCarga's registros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ExtensaoRelativaWS;

import java.util.List;

@SOAPObject
public class CarregarExtensaoRelativaResponse extends ResponseDefaultCarga<ExtensaoRelativaWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "extensoesRelativas")
	private List<ExtensaoRelativaWS> extensoesRelativas;

	public List<ExtensaoRelativaWS> getExtensoesRelativas() {
		return extensoesRelativas;
	}

	public void setExtensoesRelativas(List<ExtensaoRelativaWS> extensoesRelativas) {
		this.extensoesRelativas = extensoesRelativas;
	}

	/**
	 * Passes the stored list through unchanged, so it is null if the property was missing and no
	 * excluded list is overridden here.
	 */
	@Override
	public List<ExtensaoRelativaWS> getRegistros() {
		return getExtensoesRelativas();
	}

}
