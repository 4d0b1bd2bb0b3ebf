package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_ELEMENTO (elementos estruturais de uma OAE).
 *
 */
public class Elemento implements Serializable {

	public static final String TABELA = "TB_ELEMENTO";
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer numero;
	private String descricao;
	private String sigla;

	/**
	 * Retorna o id do elemento.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id do elemento.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o número do elemento.
	 * 
	 * @return o número.
	 */
	public Integer getNumero() {
		return numero;
	}

	/**
	 * Ajusta o número do elemento.
	 * 
	 * @param numero
	 *            o número a ser ajustado.
	 */
	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * Retorna a descrição do elemento.
	 * 
	 * @return a descrição.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Ajusta a descrição do elemento.
	 * 
	 * @param descricao
	 *            a descrição a ser ajustada.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Ajusta a sigla do elemento.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Igualdade somente pelo id: ElementoObra compara os elementos com equals.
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
		final Elemento other = (Elemento) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	/**
	 * Texto exibido no autocomplete e no campo após a seleção: a descrição do elemento.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
