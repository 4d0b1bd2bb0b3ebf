package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_EMPRESA (administradores, projetistas, construtores e
 * executores).
 *
 */
public class Empresa implements Serializable {

	public static final String TABELA = "TB_EMPRESA";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String sigla;
	private String cpfCNPJ;

	public Empresa() {
		/**
		 * Construtor padrao.
		 */
	}

	public Empresa(Long id, String nome) {
		this.id = id;
		this.nome = nome;
	}

	/**
	 * Retorna o id da empresa.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da empresa.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o nome da empresa.
	 * 
	 * @return o nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Ajusta o nome da empresa.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Ajusta a sigla da empresa.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Ajusta o CPF ou CNPJ da empresa.
	 * 
	 * @param cpfCNPJ
	 *            o CPF/CNPJ a ser ajustado.
	 */
	public void setCpfCNPJ(String cpfCNPJ) {
		this.cpfCNPJ = cpfCNPJ;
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
		final Empresa other = (Empresa) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	/**
	 * Texto exibido no autocomplete e no campo após a seleção: o nome da empresa.
	 */
	@Override
	public String toString() {
		return nome;
	}

}
