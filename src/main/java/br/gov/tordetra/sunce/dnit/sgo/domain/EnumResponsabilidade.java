/*
 * Two roles with display labels; getCodigo returns the declaration position, so AVALIADOR is 0 and
 * INSPETOR 1, and reordering the constants changes the codes.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

public enum EnumResponsabilidade {
	AVALIADOR("Avaliador"),
	INSPETOR("Inspetor");
	
	private String identificacao;
	
	private EnumResponsabilidade(String identificacao) {
		this.identificacao = identificacao;
	}
	
	public String getIdentificacao() {
		return identificacao;
	}

	public Integer getCodigo() {
		return this.ordinal();
	}
	
}
