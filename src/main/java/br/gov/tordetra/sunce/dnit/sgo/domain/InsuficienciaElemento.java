/*
 * One structural insufficiency recorded on an inspected element, with a mobile id, a web id, the
 * insufficiency itself, its probable cause and a comment.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

public class InsuficienciaElemento implements Serializable {

	public static final String TABELA = "TB_INSPECAO_INSUF_ESTRUTURAL";

	private static final long serialVersionUID = 1L;

	/**
	 * isNew checks only for null here; Inspecao.atualizarReferenciasLocais fills this id from a
	 * matching incoming entry.
	 */
	private Long codigoMobile;

	private Long codigoWeb;
	
	private InsuficienciaEstrutural insuficienciaEstrutural;
	
	private CausaProvavel causaProvavel;
	
	private String comentario;

	/**
	 * Because this field is transient, Java serialization skips it and a deserialized entry has a
	 * null back-reference.
	 */
	private transient ElementoInspecionado elementoInspecionado;

	public boolean isNew() {
		return this.codigoMobile == null;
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

	public InsuficienciaEstrutural getInsuficienciaEstrutural() {
		return insuficienciaEstrutural;
	}

	public void setInsuficienciaEstrutural(InsuficienciaEstrutural insuficienciaEstrutural) {
		this.insuficienciaEstrutural = insuficienciaEstrutural;
	}

	public ElementoInspecionado getElementoInspecionado() {
		return elementoInspecionado;
	}

	public void setElementoInspecionado(ElementoInspecionado elementoInspecionado) {
		this.elementoInspecionado = elementoInspecionado;
	}

	public CausaProvavel getCausaProvavel() {
		return causaProvavel;
	}

	public void setCausaProvavel(CausaProvavel causaProvavel) {
		this.causaProvavel = causaProvavel;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Equality and hash use insuficienciaEstrutural alone: two entries for the same
		// insufficiency with different causes or comments are equal, and this is what lets
		// Inspecao.atualizarReferenciasLocais pair local and incoming entries.
		result = 31 * result + ((insuficienciaEstrutural == null) ? 0 : insuficienciaEstrutural.hashCode());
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
		InsuficienciaElemento other = (InsuficienciaElemento) obj;
		if (insuficienciaEstrutural == null) {
			if (other.insuficienciaEstrutural != null)
				return false;
		} else if (!insuficienciaEstrutural.equals(other.insuficienciaEstrutural))
			return false;
		return true;
	}

}
