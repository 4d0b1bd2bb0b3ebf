/*
 * Holds a structural element of a work as the query service returns it, and turns it into a domain
 * ElementoObra. toElementoObra creates a new Elemento for the number and description and puts the
 * detail text on the ElementoObra itself. No other field of the result is set here.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;

import java.io.Serializable;

@SOAPObject
public class ElementoOAEConsultaWS implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@SOAPProperty
	private Integer numeroElemento;
		
	@SOAPProperty
	private String descricaoElemento;
	
	@SOAPProperty
	private String detalhe;

	public ElementoOAEConsultaWS() {
		super();
	}
	
	public ElementoOAEConsultaWS(Integer numeroElemento, String descricaoElemento, String detalhe) {
		super();
		this.numeroElemento = numeroElemento;
		this.descricaoElemento = descricaoElemento;
		this.detalhe = detalhe;
	}

	public Integer getNumeroElemento() {
		return numeroElemento;
	}

	public void setNumeroElemento(Integer numeroElemento) {
		this.numeroElemento = numeroElemento;
	}

	public String getDescricaoElemento() {
		return descricaoElemento;
	}

	public void setDescricaoElemento(String descricaoElemento) {
		this.descricaoElemento = descricaoElemento;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public ElementoObra toElementoObra() {
		
		ElementoObra elementoObra = new ElementoObra();
		
		// The Elemento has to be attached first, because the next lines reach it through
		// getElemento() to set its number and description.
		elementoObra.setElemento(new Elemento());
		elementoObra.getElemento().setNumero(numeroElemento);
		elementoObra.getElemento().setDescricao(descricaoElemento);
		elementoObra.setDetalhe(detalhe);
		
		return elementoObra;
	}
		
}
