/*
 * Holds the InspecaoWS returned after an inspection is sent. It is bound to the SOAP property
 * inspecao and sits beside the inherited session flag.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;

/**
 * Reuses the property name inspecao that ConsultarInspecaoResponse also uses, but here it holds an
 * InspecaoWS instead of an InspecaoConsultaWS.
 */
@SOAPObject
public class EnviarInspecaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="inspecao")
	private InspecaoWS inspecao;

	public InspecaoWS getInspecao() {
		return inspecao;
	}

	public void setInspecao(InspecaoWS inspecao) {
		this.inspecao = inspecao;
	}

}
