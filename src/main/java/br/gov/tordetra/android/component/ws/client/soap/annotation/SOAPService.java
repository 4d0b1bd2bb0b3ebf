package br.gov.tordetra.android.component.ws.client.soap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Interface cliente de um servico SOAP, implementada em tempo de execucao pela ServiceFactory.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SOAPService {

	/**
	 * Namespace das operacoes; tambem prefixa o nome da operacao no cabecalho SOAPAction.
	 */
	String namespace();

	/**
	 * Nome do servico, resolvido contra a URL base para formar o endereco.
	 */
	String serviceName();

	/**
	 * Tempo maximo, em milissegundos, para conectar e para ler a resposta.
	 */
	int timeout();
}
