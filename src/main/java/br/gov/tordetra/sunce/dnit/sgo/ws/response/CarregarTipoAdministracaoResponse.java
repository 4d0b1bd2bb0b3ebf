/*
 * Carries the TipoAdministracaoWS records returned by a load call, bound to the SOAP property
 * tiposAdministracao. The list is exposed through both its own getter and the inherited
 * getRegistros contract.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoAdministracaoWS;

import java.util.List;

@SOAPObject
public class CarregarTipoAdministracaoResponse extends ResponseDefaultCarga<TipoAdministracaoWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposAdministracao")
	private List<TipoAdministracaoWS> tiposAdministracao;

	public List<TipoAdministracaoWS> getTiposAdministracao() {
		return tiposAdministracao;
	}

	public void setTiposAdministracao(List<TipoAdministracaoWS> tiposAdministracao) {
		this.tiposAdministracao = tiposAdministracao;
	}

	/**
	 * Same list as getTiposAdministracao, null when the property was never set.
	 */
	@Override
	public List<TipoAdministracaoWS> getRegistros() {
		return getTiposAdministracao();
	}
	

}
