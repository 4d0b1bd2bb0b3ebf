package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_DEFICIENCIA_FUNCIONAL.
 *
 */
public class DeficienciaFuncional implements Serializable {

	public static final String TABELA = "TB_DEFICIENCIA_FUNCIONAL";
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer numero;
	private String descricao;
	private String sigla;
	private UnidadeMedida unidadeMedida;

	/**
	 * Retorna o id da deficiência.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da deficiência.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o número da deficiência.
	 * 
	 * @return o número.
	 */
	public Integer getNumero() {
		return numero;
	}

	/**
	 * Ajusta o número da deficiência.
	 * 
	 * @param numero
	 *            o número a ser ajustado.
	 */
	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * Retorna a descrição da deficiência.
	 * 
	 * @return a descrição.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Ajusta a descrição da deficiência.
	 * 
	 * @param descricao
	 *            a descrição a ser ajustada.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Ajusta a sigla da deficiência.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Retorna a unidade de medida da deficiência.
	 * 
	 * @return a unidade de medida.
	 */
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	/**
	 * Ajusta a unidade de medida da deficiência.
	 * 
	 * @param unidadeMedida
	 *            a unidade de medida a ser ajustada.
	 */
	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * Texto exibido no spinner de deficiências: a descrição.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
