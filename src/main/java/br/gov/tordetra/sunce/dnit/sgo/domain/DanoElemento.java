/*
 * Records one damage found on an inspected element: the damage type, its relative extent, its
 * location and its quantity. Equality and hashing use these four values and not the keys, so a
 * record with keys and one without can still match. ElementoInspecionado.updateDano relies on this
 * to find the entry it replaces.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;

import java.io.Serializable;

public class DanoElemento implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TABELA = "TB_INSPECAO_DANO";

	private Long codigoMobile;
	private Long codigoWeb;
	/**
	 * Transient, so this back reference to the owning element is dropped on serialization and must
	 * be set again afterwards.
	 */
	private transient ElementoInspecionado elementoInspecionado;
	private Dano dano;
	private ExtensaoRelativa extensaoRelativa;
	private String localizacao;
	private Double quantidade;
	
	/**
	 * True until a local key is set, whatever codigoWeb holds.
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

	public Dano getDano() {
		return dano;
	}

	public void setDano(Dano dano) {
		this.dano = dano;
	}

	public ElementoInspecionado getElementoInspecionado() {
		return elementoInspecionado;
	}

	public void setElementoInspecionado(ElementoInspecionado elementoInspecionado) {
		this.elementoInspecionado = elementoInspecionado;
	}

	public ExtensaoRelativa getExtensaoRelativa() {
		return extensaoRelativa;
	}

	public void setExtensaoRelativa(ExtensaoRelativa extensaoRelativa) {
		this.extensaoRelativa = extensaoRelativa;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}
	
	public String getQuantidadeFormatada() {
		return SimpleDecimalFormat.format(quantidade);
	}

	/**
	 * The owning element is left out of both the hash and equals, so comparisons never walk back
	 * to it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dano == null) ? 0 : dano.hashCode());
		result = prime * result + ((extensaoRelativa == null) ? 0 : extensaoRelativa.hashCode());
		result = prime * result + ((localizacao == null) ? 0 : localizacao.hashCode());
		result = prime * result + ((quantidade == null) ? 0 : quantidade.hashCode());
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
		DanoElemento other = (DanoElemento) obj;
		if (dano == null) {
			if (other.dano != null)
				return false;
		} else if (!dano.equals(other.dano))
			return false;
		if (extensaoRelativa == null) {
			if (other.extensaoRelativa != null)
				return false;
		} else if (!extensaoRelativa.equals(other.extensaoRelativa))
			return false;
		if (localizacao == null) {
			if (other.localizacao != null)
				return false;
		} else if (!localizacao.equals(other.localizacao))
			return false;
		// Double.equals compares bit patterns, so 0.0 and -0.0 differ while two NaN values match.
		if (quantidade == null) {
			if (other.quantidade != null)
				return false;
		} else if (!quantidade.equals(other.quantidade))
			return false;
		return true;
	}

}
