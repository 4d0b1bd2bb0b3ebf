/*
 * Wraps the single InspecaoConsultaWS returned by an inspection query, next to the session flag
 * inherited from ResponseDefault. It extends ResponseDefault directly, so it has neither
 * getRegistros nor dataAtual.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoConsultaWS;

@SOAPObject
public class ConsultarInspecaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The field is named inspecaoWS, but it binds to the SOAP property inspecao.
	 */
	@SOAPProperty(name="inspecao")
	private InspecaoConsultaWS inspecaoWS;

	public InspecaoConsultaWS getInspecaoWS() {
		return inspecaoWS;
	}

	public void setInspecaoWS(InspecaoConsultaWS inspecaoWS) {
		this.inspecaoWS = inspecaoWS;
	}

}
