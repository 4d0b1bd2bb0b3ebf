/*
 * Declares the SOAP operations that query the server for record status: one inspection or one OAE
 * record by its codigoIntegracao, or all records at once. Each operation takes the same four
 * leading arguments as the load and send services, and IConsultaSituacaoService declares the same
 * operations without them.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarOAEResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarSituacaoResponse;

/**
 * Serviço para consulta das situações dos registros enviados para a API
 */
@SOAPService(namespace="http://sisdnit.dnit.gov.br/", serviceName="ConsultaSituacaoService", timeout=200000)
public interface ConsultaSituacaoService {
	
	/**
	 * codigoIntegracao is the only argument that selects the record being queried. It is a String,
	 * and nothing in this declaration checks it for null or empty values.
	 */
	@SOAPServiceOperation(name="consultarInspecao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "codigoIntegracao"})
	public ConsultarInspecaoResponse consultarInspecao(String assinatura, String dataHora, String token, String versaoApp, String codigoIntegracao);
	
	@SOAPServiceOperation(name="consultarOAE", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "codigoIntegracao"})
	public ConsultarOAEResponse consultarOAE(String assinatura, String dataHora, String token, String versaoApp, String codigoIntegracao);
	
	@SOAPServiceOperation(name="consultarRegistros", parameterNames={"assinatura", "dataHora", "token", "versaoApp"})
	public ConsultarSituacaoResponse consultarRegistros(String assinatura, String dataHora, String token, String versaoApp);
}
