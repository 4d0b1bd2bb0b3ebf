/*
 * Builds a signature string by encrypting "cpf-device-timestamp" with the user's key. The
 * timestamp is fixed at construction, so gerar and getTime report the same instant. If encryption
 * throws, gerar returns null.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.siesc.criptography.CryptographyUtil;

import java.util.Date;

public class Assinatura {
	
	private String chave;
	private String cpf;
	private String dispositivo;
	private Date date = new Date();
	
	public Assinatura(Usuario usuario, String dispositivo) {
		this.chave = usuario.getChave();
		this.cpf = usuario.getCpf();
		this.dispositivo = dispositivo;
	}
	
	public String gerar() {
		String dataToConvert = cpf + "-" + dispositivo + "-" + date.getTime();
		String assinatura = null;
		try {
			assinatura = CryptographyUtil.encryptString(chave, dataToConvert);
		} catch (Exception e) {}
		
		return assinatura;
	}
	
	public String getTime() {
		return String.valueOf(date.getTime());
	}
	
}
