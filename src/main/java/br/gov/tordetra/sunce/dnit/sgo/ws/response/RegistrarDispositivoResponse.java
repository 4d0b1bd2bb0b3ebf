package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Adds to the authentication reply the key the device keeps for signing later requests.
 */
@SOAPObject
public class RegistrarDispositivoResponse extends AutenticacaoResponse {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "chave")
	private String chave;

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}
}
