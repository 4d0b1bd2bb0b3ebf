package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

import java.io.Serializable;

/**
 * Credentials sent to autenticar and registrarDispositivo. senha holds the MD5 hex of the typed
 * password, never the password itself.
 */
@SOAPObject
public class UsuarioWS implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	private String cpf;

	@SOAPProperty
	private String senha;

	public UsuarioWS() {
		super();
	}

	public UsuarioWS(String cpf, String senha) {
		super();
		this.cpf = cpf;
		this.senha = senha;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

}
