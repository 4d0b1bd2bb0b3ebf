/*
 * Holds the one OAEConsultaWS returned by an OAE query. It extends ResponseDefault directly rather
 * than the load base class.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEConsultaWS;

@SOAPObject
public class ConsultarOAEResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name="oae")
	private OAEConsultaWS oaeWS;

	/**
	 * The accessors say OaeConsultaWS and the field says oaeWS, but both reach the SOAP property
	 * oae.
	 */
	public OAEConsultaWS getOaeConsultaWS() {
		return oaeWS;
	}

	public void setOaeConsultaWS(OAEConsultaWS oaeWS) {
		this.oaeWS = oaeWS;
	}
	
}
