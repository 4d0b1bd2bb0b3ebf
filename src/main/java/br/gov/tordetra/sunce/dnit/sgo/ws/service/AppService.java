/*
 * Declares the SOAP operations the app uses to authenticate a user with a device, register a
 * device and check for an update. None of these operations takes a token argument, while every
 * operation in the other SOAP service interfaces here does.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UsuarioWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.AtualizacaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.AutenticarResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.RegistrarDispositivoResponse;

/**
 * Serviço para:  
 * -Autenticar o usuário e o dispositivo.
 * -Registrar dispositivos. 
 *
 */
@SOAPService(namespace="http://sisdnit.dnit.gov.br/", serviceName="AppService", timeout=200000)
public interface AppService {
	
	/**
	 * The parameterNames entries match the Java parameters one for one and in the same order, so
	 * adding, removing or moving a parameter means editing both lists together.
	 */
	@SOAPServiceOperation(name="autenticar", parameterNames={"assinatura", "dataHora", "usuario", "idDispositivo", "versaoApp"})
	public AutenticarResponse autenticar(String assinatura, String dataHora, UsuarioWS usuario, String idDispositivo, String versaoApp);

	@SOAPServiceOperation(name="registrarDispositivo", parameterNames={"usuario", "idDispositivo", "versaoApp"})
	public RegistrarDispositivoResponse registrarDispositivo(UsuarioWS usuario, String idDispositivo, String versaoApp);
	
	@SOAPServiceOperation(name="verificarAtualizacao", parameterNames={"versaoApp"})
	public AtualizacaoResponse verificarAtualizacao(String versaoApp);
}
