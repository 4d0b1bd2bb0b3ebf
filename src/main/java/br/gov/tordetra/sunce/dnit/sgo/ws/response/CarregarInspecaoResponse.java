/*
 * Reads a load reply with a list of inspections under "inspecoes" plus two lists of Long ids,
 * "idsOriginaisExcluir" and "idsInspetorExcluir". Only the first list reaches ResponseDefaultCarga
 * through getRegistros. The id lists are not routed through getRegistrosExcluidos, so they are
 * reachable only through their own getters.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;

import java.util.List;

@SOAPObject
public class CarregarInspecaoResponse extends ResponseDefaultCarga<InspecaoWS> {

	private static final long serialVersionUID = 817561402429517343L;

	@SOAPProperty(name = "inspecoes")
	private List<InspecaoWS> inspecoes;

	/**
	 * These two lists hold bare ids rather than InspecaoWS objects, and either list may be null
	 * when the server omits it.
	 */
	@SOAPProperty(name = "idsOriginaisExcluir")
	private List<Long> idsOriginaisExcluir;

	@SOAPProperty(name = "idsInspetorExcluir")
	private List<Long> idsInspetorExcluir;

	public List<InspecaoWS> getInspecoes() {
		return inspecoes;
	}

	public void setInspecoes(List<InspecaoWS> inspecoes) {
		this.inspecoes = inspecoes;
	}

	public List<Long> getIdsOriginaisExcluir() {
		return idsOriginaisExcluir;
	}

	public void setIdsOriginaisExcluir(List<Long> idsOriginaisExcluir) {
		this.idsOriginaisExcluir = idsOriginaisExcluir;
	}

	public List<Long> getIdsInspetorExcluir() {
		return idsInspetorExcluir;
	}

	public void setIdsInspetorExcluir(List<Long> idsInspetorExcluir) {
		this.idsInspetorExcluir = idsInspetorExcluir;
	}

	/**
	 * Reads the field directly instead of calling getInspecoes, so an override of that getter in a
	 * subclass would not change this result.
	 */
	@Override
	public List<InspecaoWS> getRegistros() {
		return inspecoes;
	}

}
