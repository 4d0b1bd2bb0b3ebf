/*
 * Reads a load reply with "elementos" as its main list and "elementosExcluidos" as a second list,
 * and exposes them as ResponseDefaultCarga's registros and registros excluidos.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ElementoWS;

import java.util.List;

@SOAPObject
public class CarregarElementoResponse extends ResponseDefaultCarga<ElementoWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "elementos")
	private List<ElementoWS> elementos;

	@SOAPProperty(name = "elementosExcluidos")
	private List<ElementoWS> elementosExcluidos;

	public List<ElementoWS> getElementos() {
		return elementos;
	}

	public void setElementos(List<ElementoWS> elementos) {
		this.elementos = elementos;
	}

	public List<ElementoWS> getElementosExcluidos() {
		return elementosExcluidos;
	}

	public void setElementosExcluidos(List<ElementoWS> elementosExcluidos) {
		this.elementosExcluidos = elementosExcluidos;
	}

	/**
	 * Both overrides return the stored list instance, or null when the SOAP property was absent.
	 */
	@Override
	public List<ElementoWS> getRegistros() {
		return getElementos();
	}

	/**
	 * Delegates to getElementosExcluidos, so overriding that getter also changes what the base
	 * type sees.
	 */
	@Override
	public List<ElementoWS> getRegistrosExcluidos() {
		return getElementosExcluidos();
	}

}
