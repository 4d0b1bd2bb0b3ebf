/*
 * Declares the status queries of ConsultaSituacaoService without its assinatura, dataHora, token
 * and versaoApp arguments, so consultarRegistros takes no arguments at all.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarOAEResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarSituacaoResponse;

/**
 * Serviço para consulta das situações dos registros enviados para a API
 */
public interface IConsultaSituacaoService {
	
	public ConsultarInspecaoResponse consultarInspecao(String codigoIntegracao);
	
	public ConsultarOAEResponse consultarOAE(String codigoIntegracao);
	
	public ConsultarSituacaoResponse consultarRegistros();
}
