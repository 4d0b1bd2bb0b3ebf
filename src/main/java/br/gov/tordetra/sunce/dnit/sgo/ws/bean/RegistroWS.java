/*
 * Carries one record summary as a serializable SOAP object: text identifiers, a km position, two
 * Long values, an evaluator and two Integer codes. Unlike PnvWS it does not implement WS, so it
 * has no ContentValues form, and via and uf are Strings here rather than Long ids.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

import java.io.Serializable;

@SOAPObject
public class RegistroWS implements Serializable {

	private static final long serialVersionUID = 1L;
	@SOAPProperty
	private String codigoIntegracao;
	@SOAPProperty
	private String identificacao;
	@SOAPProperty
	private String via;
	@SOAPProperty
	private String uf;
	/**
	 * All fields are boxed types, so a property the deserializer never sets stays null rather than
	 * 0.
	 */
	@SOAPProperty
	private Double km;
	@SOAPProperty
	private Long dataInspecao;
	@SOAPProperty
	private Long ultimaAvaliacao;
	@SOAPProperty
	private String avaliador;
	@SOAPProperty
	private Integer situacao;

	/**
	 * Like situacao, this is an Integer code that is not range-checked here, so any number the
	 * server sends is kept as is.
	 */
	@SOAPProperty
	private Integer tipo;

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public String getCodigoIntegracao() {
		return codigoIntegracao;
	}

	public void setCodigoIntegracao(String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Double getKm() {
		return km;
	}

	public void setKm(Double km) {
		this.km = km;
	}

	public Long getDataInspecao() {
		return dataInspecao;
	}

	public void setDataInspecao(Long dataInspecao) {
		this.dataInspecao = dataInspecao;
	}

	public Long getUltimaAvaliacao() {
		return ultimaAvaliacao;
	}

	public void setUltimaAvaliacao(Long ultimaAvaliacao) {
		this.ultimaAvaliacao = ultimaAvaliacao;
	}

	public String getAvaliador() {
		return avaliador;
	}

	public void setAvaliador(String avaliador) {
		this.avaliador = avaliador;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

}
