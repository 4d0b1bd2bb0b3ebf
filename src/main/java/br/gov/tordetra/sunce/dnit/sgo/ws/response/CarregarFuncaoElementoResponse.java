/*
 * Unwraps a load reply whose single list arrives under "funcoesElementos" and exposes it to
 * ResponseDefaultCarga via getRegistros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.FuncaoElementoWS;

import java.util.List;

@SOAPObject
public class CarregarFuncaoElementoResponse extends ResponseDefaultCarga<FuncaoElementoWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "funcoesElementos")
	private List<FuncaoElementoWS> funcoesElementos;

	public List<FuncaoElementoWS> getFuncoesElementos() {
		return funcoesElementos;
	}

	public void setFuncoesElementos(List<FuncaoElementoWS> funcoesElementos) {
		this.funcoesElementos = funcoesElementos;
	}

	/**
	 * Returns the same list instance every time, or null when the reply carried none.
	 */
	@Override
	public List<FuncaoElementoWS> getRegistros() {
		return getFuncoesElementos();
	}

}
