/*
 * Unwraps a load reply whose single list arrives under "municipios" and hands it to
 * ResponseDefaultCarga as its registros.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.MunicipioWS;

import java.util.List;

@SOAPObject
public class CarregarMunicipioResponse extends ResponseDefaultCarga<MunicipioWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "municipios")
	private List<MunicipioWS> municipios;

	public List<MunicipioWS> getMunicipios() {
		return municipios;
	}

	public void setMunicipios(List<MunicipioWS> municipios) {
		this.municipios = municipios;
	}

	/**
	 * Returns the stored list unchanged, so it is null when the property was absent. No excluded
	 * list is supplied.
	 */
	@Override
	public List<MunicipioWS> getRegistros() {
		return getMunicipios();
	}

}
