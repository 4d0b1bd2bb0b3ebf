package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_PNV_VERSAO (versões do Plano Nacional de Viação).
 *
 */
public class VersaoPnv implements Serializable {

	public static final String TABELA = "TB_PNV_VERSAO";
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer ano;
	private String versao;

	/**
	 * Retorna o id da versão.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta o id da versão.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o ano da versão.
	 * 
	 * @return o ano.
	 */
	public Integer getAno() {
		return ano;
	}

	/**
	 * Ajusta o ano da versão.
	 * 
	 * @param ano
	 *            o ano a ser ajustado.
	 */
	public void setAno(Integer ano) {
		this.ano = ano;
	}

	/**
	 * Retorna a descrição da versão.
	 * 
	 * @return a versão.
	 */
	public String getVersao() {
		return versao;
	}

	/**
	 * Ajusta a descrição da versão.
	 * 
	 * @param versao
	 *            a versão a ser ajustada.
	 */
	public void setVersao(String versao) {
		this.versao = versao;
	}

}
