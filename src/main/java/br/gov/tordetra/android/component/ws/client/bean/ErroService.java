/*
 * Holds one error description, read from a SOAP erros element or built by ResponseService from a
 * fault text or an exception message.
 */
package br.gov.tordetra.android.component.ws.client.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

import java.io.Serializable;

/**
 * Erro devolvido por um servico, com a descricao a mostrar ao usuario.
 */
@SOAPObject
public class ErroService implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	private String descricao;

	/**
	 * The reflective reader needs this no-argument constructor to create each element it parses.
	 */
	public ErroService() {
	}

	public ErroService(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
