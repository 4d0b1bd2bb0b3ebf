/*
 * Base of every response class in this package, each of which extends it either directly or
 * through ResponseDefaultCarga. It adds a session-expired flag on top of ResponseService.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.bean.ResponseService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

@SOAPObject
public abstract class ResponseDefault extends ResponseService {

	private static final long serialVersionUID = 1L;
	
	/**
	 * This annotation, unlike the subclasses', gives no name. The field keeps its is prefix, while
	 * the accessors are isSessaoExpirada and setSessaoExpirada.
	 */
	@SOAPProperty
	private boolean isSessaoExpirada;

	public boolean isSessaoExpirada() {
		return isSessaoExpirada;
	}

	public void setSessaoExpirada(boolean isSessaoExpirada) {
		this.isSessaoExpirada = isSessaoExpirada;
	}

}
