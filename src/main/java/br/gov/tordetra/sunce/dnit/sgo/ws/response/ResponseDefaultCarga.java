/*
 * Generic base for load responses. Each subclass binds its own list of WS records and returns it
 * from getRegistros, while this class adds the shared dataAtual property.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.WS;

import java.util.List;

@SOAPObject
public abstract class ResponseDefaultCarga<T extends WS> extends ResponseDefault {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as a Long, so it stays null until it is set.
	 */
	@SOAPProperty
	private Long dataAtual;
	
	public abstract List<T> getRegistros();
	
	/**
	 * Returns null by default, and none of the load responses here override it, so callers must
	 * handle null.
	 */
	public List<T> getRegistrosExcluidos(){
		return null;
	};
	
	public Long getDataAtual() {
		return dataAtual;
	}

	public void setDataAtual(Long dataAtual) {
		this.dataAtual = dataAtual;
	}
	
	
}
