/*
 * Unwraps a load reply whose only list, under "empresas", becomes ResponseDefaultCarga's
 * registros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.EmpresaWS;

import java.util.List;

@SOAPObject
public class CarregarEmpresaResponse extends ResponseDefaultCarga<EmpresaWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "empresas")
	private List<EmpresaWS> empresas;

	public List<EmpresaWS> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<EmpresaWS> empresas) {
		this.empresas = empresas;
	}

	/**
	 * Returns the field as is, so it is null when no list arrived. No excluded list is provided.
	 */
	@Override
	public List<EmpresaWS> getRegistros() {
		return getEmpresas();
	}

}
