/*
 * Reads a load reply with two lists, a main one under "danos" and a second under "danosExcluidos".
 * It maps them onto ResponseDefaultCarga's getRegistros and getRegistrosExcluidos, so callers of
 * the base type receive both.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DanoWS;

import java.util.List;

@SOAPObject
public class CarregarDanoResponse extends ResponseDefaultCarga<DanoWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "danos")
	private List<DanoWS> danos;

	@SOAPProperty(name = "danosExcluidos")
	private List<DanoWS> danosExcluidos;

	public List<DanoWS> getDanos() {
		return danos;
	}

	public void setDanos(List<DanoWS> danos) {
		this.danos = danos;
	}

	public List<DanoWS> getDanosExcluidos() {
		return danosExcluidos;
	}

	public void setDanosExcluidos(List<DanoWS> danosExcluidos) {
		this.danosExcluidos = danosExcluidos;
	}

	@Override
	public List<DanoWS> getRegistros() {
		return getDanos();
	}

	/**
	 * Either override may return null when its property was missing, because both return the field
	 * untouched.
	 */
	@Override
	public List<DanoWS> getRegistrosExcluidos() {
		return getDanosExcluidos();
	}

}
