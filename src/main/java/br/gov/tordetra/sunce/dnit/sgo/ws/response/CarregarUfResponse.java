/*
 * Carries the UfWS records of a load response under the SOAP property ufs. They are readable
 * through getRegistros like every other load response.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UfWS;

import java.util.List;

@SOAPObject
public class CarregarUfResponse extends ResponseDefaultCarga<UfWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="ufs")
	private List<UfWS> ufs;

	public List<UfWS> getUfs() {
		return ufs;
	}

	public void setUfs(List<UfWS> ufs) {
		this.ufs = ufs;
	}

	/**
	 * Same list instance as getUfs, possibly null.
	 */
	@Override
	public List<UfWS> getRegistros() {
		return getUfs();
	}

}
