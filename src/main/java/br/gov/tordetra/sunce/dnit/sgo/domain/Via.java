package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_VIA (rodovias).
 *
 */
public class Via implements Serializable {

	public static final String TABELA = "TB_VIA";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String sigla;
	/**
	 * Descrição da via (coluna de_via).
	 */
	private String nome;

	/**
	 * Retorna o id da via.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da via.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna a sigla da via.
	 * 
	 * @return a sigla.
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * Ajusta a sigla da via.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Ajusta o nome (descrição) da via.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Igualdade somente pelo id: os spinners de via localizam a via selecionada com indexOf.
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
		final Via other = (Via) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	/**
	 * Texto exibido nos spinners de via: a sigla, ou o nome quando a via não tem sigla.
	 */
	@Override
	public String toString() {
		return sigla != null ? sigla : nome;
	}

}
