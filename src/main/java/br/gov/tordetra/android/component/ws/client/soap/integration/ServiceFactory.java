package br.gov.tordetra.android.component.ws.client.soap.integration;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;

import java.lang.reflect.Proxy;
import java.net.URL;

/**
 * Cria clientes de servicos SOAP: cada interface marcada com {@link SOAPService} e implementada por um
 * proxy cujas chamadas enviam um envelope SOAP 1.1 por HTTP POST a {@code new URL(url, serviceName)} e
 * devolvem a resposta no tipo de retorno do metodo. Falhas (falha SOAP, erro HTTP, servidor inacessivel,
 * XML invalido) nunca sao lancadas: voltam como erro numa nova instancia do tipo de retorno.
 */
public final class ServiceFactory {

	private static final ServiceFactory INSTANCE = new ServiceFactory();

	/**
	 * URL base da ultima chamada de newService(type, url), usada pela forma sem URL.
	 */
	private volatile URL urlBase;

	private ServiceFactory() {
	}

	public static ServiceFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Cria o cliente do servico no endereco {@code new URL(url, serviceName)}. A URL passa a ser a base
	 * usada por {@link #newService(Class)}.
	 *
	 * @throws IllegalArgumentException se o tipo nao for uma interface marcada com SOAPService
	 */
	public <T> T newService(Class<T> type, URL url) {
		if (!type.isInterface() || type.getAnnotation(SOAPService.class) == null) {
			throw new IllegalArgumentException(type.getName() + " nao e uma interface @SOAPService");
		}
		urlBase = url;
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new SOAPInvocationHandler(type, url)));
	}

	/**
	 * Cria o cliente do servico com a URL base da ultima chamada de {@link #newService(Class, URL)}. Sem
	 * ela, cada chamada do servico devolve uma resposta com erro.
	 */
	@SuppressWarnings("unchecked")
	public <T> T newService(Class<?> type) {
		return (T) newService(type, urlBase);
	}

}
