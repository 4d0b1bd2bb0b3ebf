/*
 * Carries one inspected element in the form the web service uses to refer to it by identifiers,
 * and converts it into a domain ElementoInspecionado. Unlike the query variant, it refers to the
 * structural element only by idElementoOAE, which becomes the codigoWeb of a new ElementoObra.
 * Conversion runs in a fixed order: the property copy, then the work reference, then the damages
 * and insufficiencies. Each child is converted by its own WS bean and linked back to the new
 * parent.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.util.ArrayList;
import java.util.List;

@SOAPObject
public class ElementoInspecionadoWS implements WS {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The service id is marked to land in the domain object's codigoWeb property, not in a
	 * property named id.
	 */
	@SOAPProperty
	@CopyProperty(target = "codigoWeb")
	private Long id;
	
	/**
	 * This id is not annotated for copying; toElementoInspecionado puts it on the ElementoObra as
	 * its codigoWeb.
	 */
	@SOAPProperty
	private Long idElementoOAE;
	
	@SOAPProperty
	@CopyProperty(target = "notaTecnica")
	private Integer notaTecnica;
	
	@SOAPProperty
	private List<InsuficienciaElementoWS> insuficienciasElemento;
	
	@SOAPProperty
	private List<DanoElementoWS> danosElemento;
	
	public ElementoInspecionadoWS() {
		
	}
	
	public ElementoInspecionadoWS(Long id, Long idElementoOAE, Integer notaTecnica,
			List<InsuficienciaElementoWS> insuficienciasElemento, List<DanoElementoWS> danosElemento) {
		super();
		this.id = id;
		this.idElementoOAE = idElementoOAE;
		this.notaTecnica = notaTecnica;
		this.insuficienciasElemento = insuficienciasElemento;
		this.danosElemento = danosElemento;
	}

	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getIdElementoOAE() {
		return idElementoOAE;
	}

	public void setIdElementoOAE(Long idElementoOAE) {
		this.idElementoOAE = idElementoOAE;
	}

	public Integer getNotaTecnica() {
		return notaTecnica;
	}

	public void setNotaTecnica(Integer notaTecnica) {
		this.notaTecnica = notaTecnica;
	}

	public List<InsuficienciaElementoWS> getInsuficienciasElemento() {
		return insuficienciasElemento;
	}

	public void setInsuficienciasElemento(List<InsuficienciaElementoWS> insuficienciasElemento) {
		this.insuficienciasElemento = insuficienciasElemento;
	}

	public List<DanoElementoWS> getDanosElemento() {
		return danosElemento;
	}

	public void setDanosElemento(List<DanoElementoWS> danosElemento) {
		this.danosElemento = danosElemento;
	}

	/**
	 * Returns null, so this bean provides no ContentValues through this method.
	 */
	@Override
	public ContentValues getContentValues() {
		return null;
	}

	public ElementoInspecionado toElementoInspecionado() {
		
		ElementoInspecionado elementoInspecionado = new ElementoInspecionado();

		CopyPropertyUtil.copy(this, elementoInspecionado);
		
		ElementoObra elementoObra = new ElementoObra();
		// Only the web code is set here and no Elemento is attached, unlike the query variant,
		// which builds one from the element number and description.
		elementoObra.setCodigoWeb(idElementoOAE);
		
		elementoInspecionado.setElementoObra(elementoObra);
		
		// Null damage or insufficiency lists become empty lists, so the domain object never
		// receives null for either.
		ArrayList<DanoElemento> danos = new ArrayList<DanoElemento>();
		
		if (this.getDanosElemento() != null) {
			for (DanoElementoWS danoElementoWS : this.getDanosElemento()) {
				DanoElemento danoElemento = danoElementoWS.toDanoElemento();
				// Each child points back at the parent created above, so the parent has to exist
				// before these loops run.
				danoElemento.setElementoInspecionado(elementoInspecionado);
				danos.add(danoElemento);
			}	
		}
		
		elementoInspecionado.setDanosElemento(danos);
		
		ArrayList<InsuficienciaElemento> insuficiencias = new ArrayList<InsuficienciaElemento>();
		
		if (this.getInsuficienciasElemento() != null) {
			for (InsuficienciaElementoWS insuficienciaElementoWS : this.getInsuficienciasElemento()) {
				InsuficienciaElemento insuficienciaElemento = insuficienciaElementoWS.toInsuficienciaElemento();
				insuficienciaElemento.setElementoInspecionado(elementoInspecionado);
				insuficiencias.add(insuficienciaElemento);
			}	
		}
		
		elementoInspecionado.setInsuficienciasElemento(insuficiencias);
		
		return elementoInspecionado;
	}
}
