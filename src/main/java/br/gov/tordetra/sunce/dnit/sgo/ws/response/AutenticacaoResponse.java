package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Common reply of autenticar and registrarDispositivo: the session token and the user's display
 * name. Both stay null when not set.
 */
@SOAPObject
public class AutenticacaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "token")
	private String token;

	@SOAPProperty(name = "nomeUsuario")
	private String nomeUsuario;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}
}
