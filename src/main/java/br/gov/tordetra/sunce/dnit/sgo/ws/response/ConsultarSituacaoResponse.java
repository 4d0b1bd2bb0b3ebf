/*
 * Carries a list of RegistroWS items from a status query, bound to the SOAP property registros, on
 * top of ResponseDefault's session flag.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.RegistroWS;

import java.util.List;

@SOAPObject
public class ConsultarSituacaoResponse extends ResponseDefault {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="registros")
	private List<RegistroWS> registros;

	/**
	 * Shares its name with ResponseDefaultCarga's getRegistros, but it is no override: this class
	 * extends ResponseDefault, which has no such method.
	 */
	public List<RegistroWS> getRegistros() {
		return registros;
	}

	public void setRegistros(List<RegistroWS> registros) {
		this.registros = registros;
	}

}
