package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_MUNICIPIO.
 *
 */
public class Municipio implements Serializable {

	public static final String TABELA = "TB_MUNICIPIO";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;

	/**
	 * Retorna o id do município.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id do município.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o nome do município.
	 * 
	 * @return o nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Ajusta o nome do município.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Igualdade somente pelo id.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final Municipio other = (Municipio) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	/**
	 * Texto exibido no autocomplete e no campo após a seleção: o nome do município.
	 */
	@Override
	public String toString() {
		return nome;
	}

}
