/*
 * Declares the SOAP operations that release an inspection or OAE record, identified by its Long
 * id, for evaluation, together with a MensagemWS. Both take the four common leading arguments
 * first, and ILiberarAvaliacaoService declares the same two operations without them.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.MensagemWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.LiberarAvaliacaoResponse;

/**
 * Serviço para liberar inspeções ou fichas de OAE para avaliação
 * 
 */
@SOAPService(namespace="http://sisdnit.dnit.gov.br/", serviceName="LiberarAvaliacaoService", timeout=200000)
public interface LiberarAvaliacaoService {
	
	/**
	 * inspecaoId, like oaeId below, is a boxed Long, so the signature admits null; nothing in this
	 * declaration checks it.
	 */
	@SOAPServiceOperation(name="liberarInspecao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "inspecaoId", "mensagem"})
	public LiberarAvaliacaoResponse liberarInspecao(String assinatura, String dataHora, String token, String versaoApp, Long inspecaoId, MensagemWS mensagem);

	@SOAPServiceOperation(name="liberarOAE", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "oaeId", "mensagem"})
	public LiberarAvaliacaoResponse liberarOAE(String assinatura, String dataHora, String token, String versaoApp, Long oaeId, MensagemWS mensagem);
}
