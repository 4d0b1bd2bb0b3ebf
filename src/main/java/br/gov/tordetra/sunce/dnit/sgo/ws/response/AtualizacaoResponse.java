/*
 * Adds an update flag and a url to ResponseDefault, each read from the SOAP property with the same
 * name.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

@SOAPObject
public class AtualizacaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive, so it reads false if the property is never set.
	 */
	@SOAPProperty(name = "atualizado")
	private boolean atualizado;

	@SOAPProperty(name = "url")
	private String url;

	public boolean isAtualizado() {
		return atualizado;
	}

	public void setAtualizado(boolean atualizado) {
		this.atualizado = atualizado; 
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
