/*
 * Declares the SOAP operations that send one inspection or one OAE record to the server. Each
 * carries a liberarAvaliacao flag alongside the record, after the four common leading arguments.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarOAEResponse;

/**
 * Serviço para envio de inspeções e fichas de OAE.
 *
 */
@SOAPService(namespace="http://sisdnit.dnit.gov.br/", serviceName="EnvioService", timeout=200000)
public interface EnvioService {
	
	/**
	 * liberarAvaliacao is a primitive boolean, so every call sends an explicit true or false; the
	 * LiberarAvaliacaoService operations instead identify the record by a Long id.
	 */
	@SOAPServiceOperation(name="enviarInspecao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "inspecao", "liberarAvaliacao"})
	public EnviarInspecaoResponse enviarInspecao(String assinatura, String dataHora, String token, String versaoApp, InspecaoWS inspecao, boolean liberarAvaliacao);
	                   
	@SOAPServiceOperation(name="enviarOAE", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "oae", "liberarAvaliacao"})
	public EnviarOAEResponse enviarOAE(String assinatura, String dataHora, String token, String versaoApp, OAEWS oae, boolean liberarAvaliacao);
}
