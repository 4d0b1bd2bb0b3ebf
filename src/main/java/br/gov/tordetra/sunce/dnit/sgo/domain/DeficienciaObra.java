/*
 * Links a functional deficiency to a structure. Equality and hash follow only the deficiency id,
 * and sorting follows the deficiency number.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

public class DeficienciaObra implements Serializable, Comparable<DeficienciaObra> {

	private static final long serialVersionUID = -3361488280753378458L;

	public static final String TABELA = "TB_OAE_DEFICIENCIA_FUNCIONAL";

	private Long codigoMobile;
	private Long codigoWeb;
	private Obra obra;
	private DeficienciaFuncional deficiencia;
	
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
	
	public DeficienciaFuncional getDeficiencia() {
		return deficiencia;
	}
	
	public void setDeficiencia(DeficienciaFuncional deficiencia) {
		this.deficiencia = deficiencia;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		DeficienciaObra other = (DeficienciaObra) obj;
		// When this side has no deficiency or its id is null, the result is true only if the other
		// side has no deficiency at all. Otherwise the other side must carry the same id.
		if (deficiencia != null && deficiencia.getId() != null) {
			return other.deficiencia != null && deficiencia.getId().equals(other.deficiencia.getId());
		} else if (other.deficiencia != null) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Matches equals: two sides with the same id hash alike, and every case without an id
		// hashes to 0.
		return deficiencia != null && deficiencia.getId() != null ? deficiencia.getId().hashCode() : 0;
	}
	
	@Override
	public int compareTo(DeficienciaObra outraDeficiencia) {
		// Both sides need a deficiency with a number; a null argument compares as 0. Numbers 2 and
		// 5 give a negative result, so a list sorts by ascending number.
		return outraDeficiencia != null ? getDeficiencia().getNumero().compareTo(outraDeficiencia.getDeficiencia().getNumero()) : 0;
	}
	
}
