package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_UF (unidades da federação).
 *
 */
public class UF implements Serializable {

	public static final String TABELA = "TB_UF";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String sigla;
	/**
	 * Superintendência regional responsável pela UF (coluna co_unidade).
	 */
	private Unidade unidade;

	/**
	 * Retorna o id da UF.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da UF.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o nome da UF.
	 * 
	 * @return o nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Ajusta o nome da UF.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Retorna a sigla da UF.
	 * 
	 * @return a sigla.
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * Ajusta a sigla da UF.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Retorna a superintendência regional da UF.
	 * 
	 * @return a unidade.
	 */
	public Unidade getUnidade() {
		return unidade;
	}

	/**
	 * Ajusta a superintendência regional da UF.
	 * 
	 * @param unidade
	 *            a unidade a ser ajustada.
	 */
	public void setUnidade(Unidade unidade) {
		this.unidade = unidade;
	}

	/**
	 * Igualdade somente pelo id: UFAdapter localiza a UF selecionada com indexOf.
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
		final UF other = (UF) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
