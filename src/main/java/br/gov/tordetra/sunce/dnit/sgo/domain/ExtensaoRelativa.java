package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_EXTENSAO_RELATIVA (extensão relativa de um dano).
 *
 */
public class ExtensaoRelativa implements Serializable, Item {

	public static final String TABELA = "TB_EXTENSAO_RELATIVA";
	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;

	public ExtensaoRelativa() {
		/**
		 * Construtor padrao.
		 */
	}

	public ExtensaoRelativa(Long id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	/**
	 * Retorna o id da extensão relativa.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da extensão relativa.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna a descrição da extensão relativa.
	 * 
	 * @return a descrição.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Ajusta a descrição da extensão relativa.
	 * 
	 * @param descricao
	 *            a descrição a ser ajustada.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Igualdade somente pelo id: o spinner localiza a extensão do dano em edição com indexOf.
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
		final ExtensaoRelativa other = (ExtensaoRelativa) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public String getLabel() {
		return descricao;
	}

}
