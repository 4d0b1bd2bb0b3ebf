/*
 * Carries the TipoMonitoramentoWS list from a load response, bound to the SOAP property
 * tiposMonitoramento. getRegistros hands that same list to code written against
 * ResponseDefaultCarga.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoMonitoramentoWS;

import java.util.List;

@SOAPObject
public class CarregarTipoMonitoramentoResponse extends ResponseDefaultCarga<TipoMonitoramentoWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="tiposMonitoramento")
	private List<TipoMonitoramentoWS> tiposMonitoramento;

	public List<TipoMonitoramentoWS> getTiposMonitoramento() {
		return tiposMonitoramento;
	}

	public void setTiposMonitoramento(List<TipoMonitoramentoWS> tiposMonitoramento) {
		this.tiposMonitoramento = tiposMonitoramento;
	}

	/**
	 * No copy is made, so changes to the returned list affect this response's field.
	 */
	@Override
	public List<TipoMonitoramentoWS> getRegistros() {
		return getTiposMonitoramento();
	}

}
