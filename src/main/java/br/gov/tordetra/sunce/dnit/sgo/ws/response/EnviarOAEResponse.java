/*
 * Wraps the OAEWS returned after an OAE is sent, bound to the SOAP property oae. It adds nothing
 * beyond ResponseDefault's session flag.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;

@SOAPObject
public class EnviarOAEResponse extends ResponseDefault {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Same property name as in ConsultarOAEResponse, but typed OAEWS rather than OAEConsultaWS.
	 */
	@SOAPProperty(name="oae")
	private OAEWS oae;

	public OAEWS getOae() {
		return oae;
	}

	public void setOae(OAEWS oae) {
		this.oae = oae;
	}

	
}
