/*
 * Reads a load reply with a main list under "insuficienciasEstruturais" and a second under
 * "insuficienciasEstruturaisExcluidas". It maps them onto ResponseDefaultCarga's getRegistros and
 * getRegistrosExcluidos, so code using the base type receives both without knowing this class.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InsuficienciaEstruturalWS;

import java.util.List;

@SOAPObject
public class CarregarInsuficienciaEstruturalResponse extends ResponseDefaultCarga<InsuficienciaEstruturalWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "insuficienciasEstruturais")
	private List<InsuficienciaEstruturalWS> insuficienciasEstruturais;

	/**
	 * The name differs from the main property only by its suffix, and it must match the server
	 * element exactly or this list stays null.
	 */
	@SOAPProperty(name = "insuficienciasEstruturaisExcluidas")
	private List<InsuficienciaEstruturalWS> insuficienciasEstruturaisExcluidas;

	public List<InsuficienciaEstruturalWS> getInsuficienciasEstruturais() {
		return insuficienciasEstruturais;
	}

	public void setInsuficienciasEstruturais(List<InsuficienciaEstruturalWS> insuficienciasEstruturais) {
		this.insuficienciasEstruturais = insuficienciasEstruturais;
	}

	public List<InsuficienciaEstruturalWS> getInsuficienciasEstruturaisExcluidas() {
		return insuficienciasEstruturaisExcluidas;
	}

	public void setInsuficienciasEstruturaisExcluidas(List<InsuficienciaEstruturalWS> insuficienciasEstruturaisExcluidas) {
		this.insuficienciasEstruturaisExcluidas = insuficienciasEstruturaisExcluidas;
	}

	/**
	 * Delegates to the getter and returns that instance, not a copy, so edits to it change this
	 * response.
	 */
	@Override
	public List<InsuficienciaEstruturalWS> getRegistros() {
		return getInsuficienciasEstruturais();
	}

	/**
	 * Returns null when the reply carries no second list, so check for null before iterating.
	 */
	@Override
	public List<InsuficienciaEstruturalWS> getRegistrosExcluidos() {
		return getInsuficienciasEstruturaisExcluidas();
	}

}
