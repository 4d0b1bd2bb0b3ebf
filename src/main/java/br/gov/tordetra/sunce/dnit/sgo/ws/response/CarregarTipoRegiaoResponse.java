/*
 * Holds the TipoRegiaoWS records of a load response, bound to the SOAP property tiposRegiao. They
 * are exposed through the inherited getRegistros contract.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoRegiaoWS;

import java.util.List;

@SOAPObject
public class CarregarTipoRegiaoResponse extends ResponseDefaultCarga<TipoRegiaoWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposRegiao")
	private List<TipoRegiaoWS> tiposRegiao;

	public List<TipoRegiaoWS> getTiposRegiao() {
		return tiposRegiao;
	}

	public void setTiposRegiao(List<TipoRegiaoWS> tiposRegiao) {
		this.tiposRegiao = tiposRegiao;
	}

	/**
	 * Null here when tiposRegiao was never set.
	 */
	@Override
	public List<TipoRegiaoWS> getRegistros() {
		return getTiposRegiao();
	}

}
