package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

import java.io.Serializable;

/**
 * 
 * Dominio que representa a tabela TB_PNV
 *
 *
 */
public class Pnv implements Serializable, Item {

	public static final String TABELA = "TB_PNV";
	private static final long serialVersionUID = 1L;

	/**
	 * The id is the only field equals compares, so set it before relying on equality in
	 * collections.
	 */
	private Long id;
	private String codigoPnv;
	/**
	 * UF, version and Via are held as objects and play no part in equality.
	 */
	private UF uf;
	private VersaoPnv versaoPnv;
	private String descricao;
	private String localInicio;
	private String localTermino;
	/**
	 * Kilometre marks stay null until set; check them before unboxing.
	 */
	private Double kmInicial;
	private Double kmFinal;
	private Via via;

	/**
	 * Retorna id do PNV.
	 * 
	 * @return o id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Ajusta id do PNV.
	 * 
	 * @param id
	 *            o id a ser ajustado.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Retorna o codigo do PNV.
	 * 
	 * @return o codigo.
	 */
	public String getCodigoPnv() {
		return codigoPnv;
	}

	/**
	 * Ajusta o codigo do PNV.
	 * 
	 * @param codigoPnv
	 *            o codigo a ser ajustado.
	 */
	public void setCodigoPnv(String codigoPnv) {
		this.codigoPnv = codigoPnv;
	}

	/**
	 * Retorna a UF do PNV.
	 * 
	 * @return a UF.
	 */
	public UF getUf() {
		return uf;
	}

	/**
	 * Ajusta a UF do PNV.
	 * 
	 * @param uf
	 *            a uf a ser ajustada.
	 */
	public void setUf(UF uf) {
		this.uf = uf;
	}

	/**
	 * Retorna a Via do PNV.
	 * 
	 * @return a Via.
	 */
	public Via getVia() {
		return via;
	}

	/**
	 * Ajusta a Via do PNV.
	 * 
	 * @param via
	 *            a via a ser ajustada.
	 */
	public void setVia(Via via) {
		this.via = via;
	}

	/**
	 * Retorna a versão PNV.
	 * 
	 * @return a versao pnv
	 */
	public VersaoPnv getVersaoPnv() {
		return versaoPnv;
	}

	/**
	 * Ajusta o campo VersaoPnv.
	 * 
	 * @param versaoPnv
	 *            a versao a ser ajustada.
	 */
	public void setVersaoPnv(VersaoPnv versaoPnv) {
		this.versaoPnv = versaoPnv;
	}

	/**
	 * Retorna a descrição do PNV.
	 * 
	 * @return a descrição
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Ajusta a descrição do PNV.
	 * 
	 * @param descricao
	 *            a descrição a ser ajustada.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Retorna o Local Inicio do PNV.
	 * 
	 * @return o local inicio.
	 */
	public String getLocalInicio() {
		return localInicio;
	}

	/**
	 * Ajusta o Local inicio PNV.
	 * 
	 * @param localInicio
	 *            o local ajustado.
	 */
	public void setLocalInicio(String localInicio) {
		this.localInicio = localInicio;
	}

	/**
	 * Retorna o Local termino do PNV.
	 * 
	 * @return o local termino
	 */
	public String getLocalTermino() {
		return localTermino;
	}

	/**
	 * Ajusta o Local termino do PNV.
	 * 
	 * @param localTermino
	 *            o local termino a ser ajustado.
	 */
	public void setLocalTermino(String localTermino) {
		this.localTermino = localTermino;
	}

	/**
	 * Retorna km inicial do PNV.
	 * 
	 * @return o km inicial
	 */
	public Double getKmInicial() {
		return kmInicial;
	}

	/**
	 * Ajusta o km inicial do PNV.
	 * 
	 * @param kmInicial
	 *            o km inicial a ser ajustado.
	 */
	public void setKmInicial(Double kmInicial) {
		this.kmInicial = kmInicial;
	}

	/**
	 * Retorna o km final do PNV.
	 * 
	 * @return o km final.
	 */
	public Double getKmFinal() {
		return kmFinal;
	}

	/**
	 * Ajusta o km final do PNV.
	 * 
	 * @param kmFinal
	 *            o km final a ser ajustado.
	 */
	public void setKmFinal(Double kmFinal) {
		this.kmFinal = kmFinal;
	}

	/**
	 * Two PNVs are equal only when they share the same id or both ids are null; code, UF and kms
	 * are ignored. A subclass instance never equals a plain Pnv.
	 */
	@Override
	public boolean equals(Object obj) {

		boolean igual = true;

		if (this == obj) {
			// mesmo endereço de memória.
		} else if ((obj == null) || (getClass() != obj.getClass())) {
			igual = false;
		} else {

			final Pnv other = (Pnv) obj;

			if (id == null) {
				if (other.id != null) {
					return false;
				}
			} else if (!id.equals(other.id)) {
				return false;
			}

			if (id == null) {
				if (other.id != null) {
					igual = false;
				}
			} else if (!id.equals(other.id)) {
				igual = false;
			}

		}

		return igual;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Returns null when codigoPnv has not been set.
	 */
	@Override
	public String toString() {
		return getCodigoPnv();
	}

	/**
	 * Same text as toString, so lists that show Item labels display the PNV code.
	 */
	@Override
	public String getLabel() {
		return codigoPnv;
	}
}
