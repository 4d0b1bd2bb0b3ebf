/*
 * Unwraps a load reply whose list arrives under "aspectosEspeciais" and hands that list to
 * ResponseDefaultCarga through getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.AspectoEspecialWS;

import java.util.List;

@SOAPObject
public class CarregarAspectoEspecialResponse extends ResponseDefaultCarga<AspectoEspecialWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "aspectosEspeciais")
	private List<AspectoEspecialWS> aspectosEspeciais;

	public List<AspectoEspecialWS> getAspectosEspeciais() {
		return aspectosEspeciais;
	} 

	public void setAspectosEspeciais(List<AspectoEspecialWS> aspectosEspeciais) {
		this.aspectosEspeciais = aspectosEspeciais;
	}

	/**
	 * Returns the field itself, not a copy, so it is null when the reply had no list. No excluded
	 * list is overridden here.
	 */
	@Override
	public List<AspectoEspecialWS> getRegistros() {
		return getAspectosEspeciais();
	}

}
