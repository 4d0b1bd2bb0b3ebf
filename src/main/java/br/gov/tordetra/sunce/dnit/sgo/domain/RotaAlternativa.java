/*
 * Holds one alternative route row: a mobile code, a web code, the linked Obra, a description and
 * an increment value. Only codigoMobile decides whether the row is new. Equality and hashing rest
 * on acrescimo and descricao alone, so neither code nor the Obra takes part in them.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * Esta classe representa a tabela TB_ROTA_ALTERNATIVA.
 *
 */
public class RotaAlternativa implements Serializable {

	public static final String TABELA = "TB_ROTA_ALTERNATIVA";

	private static final long serialVersionUID = 1L;

	private Long codigoMobile;
	private Long codigoWeb;
	private Obra oae;
	private String descricao;
	private Double acrescimo;

	/**
	 * A row counts as new until it has a codigoMobile, and codigoWeb plays no part in that test.
	 */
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

	public Obra getOae() {
		return oae;
	}

	public void setOae(Obra oae) {
		this.oae = oae;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Double getAcrescimo() {
		return acrescimo;
	}

	public void setAcrescimo(Double acrescimo) {
		this.acrescimo = acrescimo;
	}

	/**
	 * Any RotaAlternativa subclass can match through instanceof, and two routes with equal
	 * acrescimo and descricao are equal even when their codes differ.
	 */
	@Override
	public boolean equals(final Object obj) {

		boolean igual = true;

		if (this == obj) {
			// mesmo endereço de memória.
		} else if ((obj == null) || (!(obj instanceof RotaAlternativa))) {
			igual = false;
		} else {

			final RotaAlternativa other = (RotaAlternativa) obj;

			if (acrescimo == null) {
				if (other.acrescimo != null) {
					return false;
				}
			} else if (!acrescimo.equals(other.acrescimo)) {
				return false;
			}

			if (descricao == null) {
				if (other.descricao != null) {
					igual = false;
				}
			} else if (!descricao.equals(other.descricao)) {
				igual = false;
			}
		}

		return igual;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, so equal objects get equal hashes.
		result = prime * result + ((acrescimo == null) ? 0 : acrescimo.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		return result;
	}

}
