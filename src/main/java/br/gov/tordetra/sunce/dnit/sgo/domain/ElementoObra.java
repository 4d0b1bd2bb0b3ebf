/*
 * Links an element type to a structure, with an optional detail text. Equality and hash use the
 * element and the detail, not the keys, and ordering follows the element number.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.io.Serializable;

public class ElementoObra implements Serializable, Comparable<ElementoObra> {

	private static final long serialVersionUID = -3361488280753378458L;

	public static final String TABELA = "TB_OAE_ELEMENTO";

	private Long codigoMobile;
	private Long codigoWeb;
	/**
	 * Transient back reference, so it is not serialized and must be set again after
	 * deserialization.
	 */
	private transient Obra obra;
	private Elemento elemento;
	private String detalhe;

	public boolean isNew() {
		return codigoMobile == null;
	}

	public Long getCodigoMobile() {
		return codigoMobile;
	}

	public void setCodigoMobile(Long codigoMobile) {
		this.codigoMobile = codigoMobile;
	}

	public Long getCodigoWeb() {
		return codigoWeb;
	}

	public void setCodigoWeb(Long codigoWeb) {
		this.codigoWeb = codigoWeb;
	}

	public Obra getObra() {
		return obra;
	}

	public void setObra(Obra obra) {
		this.obra = obra;
	}

	public Elemento getElemento() {
		return elemento;
	}
	
	public void setElemento(Elemento elemento) {
		this.elemento = elemento;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash mixes the detail first and then the element: (31 + detailHash) * 31 +
		// elementHash.
		result = prime * result + ((detalhe == null) ? 0 : detalhe.hashCode());
		result = prime * result + ((elemento != null) ? elemento.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ElementoObra other = (ElementoObra) obj;
		// Two details that StringUtil.isEmpty treats as empty count as equal; non-empty details
		// must match exactly.
		if (StringUtil.isEmpty(detalhe)) {
			if (!StringUtil.isEmpty(other.detalhe))
				return false;
		} else if (!detalhe.equals(other.detalhe))
			return false;
		if (elemento == null) {
			if (other.elemento != null)
				return false;
		} else if (!elemento.equals(other.elemento))
			return false;
		return true;
	}

	@Override
	public int compareTo(ElementoObra outroElemento) {
		// Compares the element numbers as ints and returns only -1, 0 or 1. Numbers 2 and 9 give
		// -1, while equal numbers or a null argument give 0. Both sides need an Elemento with a
		// number.
		return outroElemento != null && (this.getElemento().getNumero().intValue() < outroElemento.getElemento().getNumero().intValue()) ? -1
				: (outroElemento != null && (this.getElemento().getNumero().intValue() > outroElemento.getElemento().getNumero().intValue())) ? 1 : 0;
	}

}
