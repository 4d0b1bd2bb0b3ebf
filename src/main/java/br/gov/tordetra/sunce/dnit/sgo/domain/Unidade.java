package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_UNIDADE (superintendências, unidades locais e demais
 * unidades do órgão).
 *
 */
public class Unidade implements Serializable {

	public static final String TABELA = "TB_UNIDADE";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String sigla;
	private Integer numero;

	/**
	 * Retorna o id da unidade.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da unidade.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o nome da unidade.
	 * 
	 * @return o nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Ajusta o nome da unidade.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Ajusta a sigla da unidade.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Ajusta o número da unidade.
	 * 
	 * @param numero
	 *            o número a ser ajustado.
	 */
	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * Igualdade somente pelo id, como em Pnv: os adaptadores localizam a unidade selecionada
	 * com indexOf.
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
		final Unidade other = (Unidade) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	/**
	 * Texto exibido nos spinners e no autocomplete: "sigla - nome", ou só o nome quando não há
	 * sigla.
	 */
	@Override
	public String toString() {
		return sigla == null || sigla.length() == 0 ? nome : sigla + " - " + nome;
	}

}
