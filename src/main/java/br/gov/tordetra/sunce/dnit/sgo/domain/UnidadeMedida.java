package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_UNID_MEDIDA. Só é lida por junção com danos e deficiências
 * funcionais, por isso guarda apenas sigla e descrição.
 *
 */
public class UnidadeMedida implements Serializable {

	public static final String TABELA = "TB_UNID_MEDIDA";
	private static final long serialVersionUID = 1L;

	private String sigla;
	private String descricao;

	public UnidadeMedida() {
		/**
		 * Construtor padrao.
		 */
	}

	public UnidadeMedida(String sigla, String descricao) {
		this.sigla = sigla;
		this.descricao = descricao;
	}

	/**
	 * Retorna a sigla da unidade de medida.
	 * 
	 * @return a sigla.
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * Ajusta a sigla da unidade de medida.
	 * 
	 * @param sigla
	 *            a sigla a ser ajustada.
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Retorna a descrição da unidade de medida.
	 * 
	 * @return a descrição.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Ajusta a descrição da unidade de medida.
	 * 
	 * @param descricao
	 *            a descrição a ser ajustada.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
