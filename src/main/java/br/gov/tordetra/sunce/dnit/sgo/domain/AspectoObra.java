/*
 * Links one special aspect to a structure and carries separate codigoMobile and codigoWeb keys.
 * Identity rests on the aspect alone, so in sets or contains checks two links to the same aspect
 * count as one, whatever their keys or obra value.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

public class AspectoObra implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TABELA = "TB_OAE_ASPECTO_ESPECIAL";

	private Long codigoMobile;
	private Long codigoWeb;
	private String obra;
	private AspectoEspecial aspectoEspecial;

	public AspectoObra(AspectoEspecial aspectoEspecial) {
		this.aspectoEspecial = aspectoEspecial;
	}

	public AspectoObra() {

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

	public String getObra() {
		return obra;
	}

	public void setObra(String obra) {
		this.obra = obra;
	}

	public AspectoEspecial getAspectoEspecial() {
		return aspectoEspecial;
	}

	public void setAspectoEspecial(AspectoEspecial aspectoEspecial) {
		this.aspectoEspecial = aspectoEspecial;
	}

	/**
	 * The hash derives from the aspect's code-based hash: aspect code 5 gives 31 * 1 + 36 = 67.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((aspectoEspecial == null) ? 0 : aspectoEspecial.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, unlike AspectoEspecial.equals, which accepts any simple
		// type.
		if (getClass() != obj.getClass())
			return false;
		AspectoObra other = (AspectoObra) obj;
		if (aspectoEspecial == null) {
			if (other.aspectoEspecial != null)
				return false;
		} else if (!aspectoEspecial.equals(other.aspectoEspecial))
			return false;
		return true;
	}

}
