/*
 * Carries one inspected element as the inspection query service returns it, and turns it into a
 * domain ElementoInspecionado. The SOAP-mapped fields are filled through the setters or the full
 * constructor. toElementoInspecionado then builds the domain object in a fixed order: the
 * annotation-driven property copy, then an Elemento wrapped in an ElementoObra from the element
 * number and description, then the damage and insufficiency lists. Each item in those lists is
 * converted by its own bean and linked back to the new parent.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SOAPObject
public class ElementoInspecionadoConsultaWS implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	private Integer numeroElemento;

	@SOAPProperty
	private String descricaoElemento;

	@SOAPProperty
	@CopyProperty(target = "notaTecnica")
	private Integer notaTecnica;

	@SOAPProperty
	private List<InsuficienciaElementoConsultaWS> insuficienciasElemento;

	@SOAPProperty
	private List<DanoElementoConsultaWS> danosElemento;
	
	public ElementoInspecionadoConsultaWS() {
		
	}
	
	public ElementoInspecionadoConsultaWS(Integer numeroElemento, String descricaoElemento, Integer notaTecnica,
			List<InsuficienciaElementoConsultaWS> insuficienciasElemento, List<DanoElementoConsultaWS> danosElemento) {
		super();
		this.numeroElemento = numeroElemento;
		this.descricaoElemento = descricaoElemento;
		this.notaTecnica = notaTecnica;
		this.insuficienciasElemento = insuficienciasElemento;
		this.danosElemento = danosElemento;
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

	public Integer getNotaTecnica() {
		return notaTecnica;
	}

	public void setNotaTecnica(Integer notaTecnica) {
		this.notaTecnica = notaTecnica;
	}

	public List<InsuficienciaElementoConsultaWS> getInsuficienciasElemento() {
		return insuficienciasElemento;
	}

	public void setInsuficienciasElemento(List<InsuficienciaElementoConsultaWS> insuficienciasElemento) {
		this.insuficienciasElemento = insuficienciasElemento;
	}

	public List<DanoElementoConsultaWS> getDanosElemento() {
		return danosElemento;
	}

	public void setDanosElemento(List<DanoElementoConsultaWS> danosElemento) {
		this.danosElemento = danosElemento;
	}
	
	/**
	 * Builds a new domain object on every call and assigns no field of this bean. The lists it
	 * sets are fresh ArrayLists, so later edits to them do not reach this bean's own lists.
	 */
	public ElementoInspecionado toElementoInspecionado() {
		
		ElementoInspecionado elementoInspecionado = new ElementoInspecionado();

		// The copy runs before the explicit setters, so the element, the work and the child lists
		// set below replace anything it may have filled in for those properties.
		CopyPropertyUtil.copy(this, elementoInspecionado);
		
		ElementoObra elementoObra = new ElementoObra();
		Elemento elemento = new Elemento();
		
		elemento.setNumero(numeroElemento);
		elemento.setDescricao(descricaoElemento);
		
		elementoObra.setElemento(elemento);
		
		elementoInspecionado.setElementoObra(elementoObra);
		
		// A null danosElemento gives an empty list, so the domain object always receives a
		// non-null list of damages.
		ArrayList<DanoElemento> danos = new ArrayList<DanoElemento>();
		
		if (this.getDanosElemento() != null) {
			for (DanoElementoConsultaWS danoElementoWS : this.getDanosElemento()) {
				DanoElemento danoElemento = danoElementoWS.toDanoElemento();
				// toDanoElemento takes no argument and cannot know the parent, so the
				// back-reference is set here to make the relation navigable from both sides.
				danoElemento.setElementoInspecionado(elementoInspecionado);
				danos.add(danoElemento);
			}	
		}
		
		elementoInspecionado.setDanosElemento(danos);
		
		// Follows the same null-to-empty rule as the damages. For example, a bean with two
		// insufficiencies and a null damage list yields two linked InsuficienciaElemento and zero
		// DanoElemento.
		ArrayList<InsuficienciaElemento> insuficiencias = new ArrayList<InsuficienciaElemento>();
		
		if (this.getInsuficienciasElemento() != null) {
			for (InsuficienciaElementoConsultaWS insuficienciaElementoWS : this.getInsuficienciasElemento()) {
				InsuficienciaElemento insuficienciaElemento = insuficienciaElementoWS.toInsuficienciaElemento();
				insuficienciaElemento.setElementoInspecionado(elementoInspecionado);
				insuficiencias.add(insuficienciaElemento);
			}	
		}
		
		elementoInspecionado.setInsuficienciasElemento(insuficiencias);
		
		return elementoInspecionado;
	}
	
}
