/*
 * Carries a single mensagemId value, bound to the SOAP property of that name, alongside the
 * session flag inherited from ResponseDefault.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

@SOAPObject
public class LiberarAvaliacaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Declared as a Long rather than a long, so it reads null when the property is absent or never
	 * set.
	 */
	@SOAPProperty(name = "mensagemId")
	private Long mensagemId;

	public Long getMensagemId() {
		return mensagemId;
	}

	public void setMensagemId(Long mensagemId) {
		this.mensagemId = mensagemId;
	}
	
}
