/*
 * Declares the send operations of EnvioService with only the record and its liberarAvaliacao flag,
 * leaving out the assinatura, dataHora, token and versaoApp arguments of the SOAP interface.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarOAEResponse;

/**
 * Serviço para envio de inspeções e fichas de OAE.
 *
 */
public interface IEnvioService {
	
	public EnviarInspecaoResponse enviarInspecao(InspecaoWS inspecao, boolean liberarAvaliacao);
	                   
	public EnviarOAEResponse enviarOAE(OAEWS oae, boolean liberarAvaliacao);
}
