package br.gov.tordetra.sunce.dnit.sgo.factory;

import android.util.Log;

import br.gov.tordetra.android.component.ws.client.soap.integration.ServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.domain.Assinatura;
import br.gov.tordetra.sunce.dnit.sgo.domain.Usuario;
import br.gov.tordetra.sunce.dnit.sgo.security.Dispositivo;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ReflexaoUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

public class SGOServiceFactory<I1, I2> {

	/**
	 * Cria um proxy da interface cliente que encaminha as chamadas ao serviço web, acrescentando os dados de
	 * segurança. Retorna null se o proxy não puder ser criado.
	 */
	public I1 build(Class<? extends I1> interfaceCliente, Class<? extends I2> interfaceServicoWeb) {

		// Stays null if proxy creation throws; the exception is only logged, and the caller
		// receives null.
		Object proxy = null;

		try {

			WebServiceInvocationHandler handler = new WebServiceInvocationHandler(interfaceServicoWeb);

			proxy = Proxy.newProxyInstance(interfaceCliente.getClassLoader(), new Class[] { interfaceCliente },
					handler);

		} catch (Exception exception) {
			Log.e("", ExceptionUtil.getStackTraceString(exception));
		}

		return (I1) proxy;
	}

	private final class WebServiceInvocationHandler implements InvocationHandler {

		private Class<?> type;

		public WebServiceInvocationHandler(Class<?> type) {
			this.type = type;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

			// obtém a identificação do dispositivo para a assinatura
			String idDispositivo = Dispositivo.getIdentificacaoUnica();

			// obtém o usuário autenticado no aplicativo
			Usuario usuarioLogado = Seguranca.getInstance().getUsuario();

			// A new signature is built on every call. getToken is called on the logged-in user
			// directly, so a user must be logged in before any proxied call.
			Assinatura assinatura = new Assinatura(usuarioLogado, idDispositivo);

			// Gera a assinatura
			String assinaturaByte = assinatura.gerar();

			// Cria um array de valor de parâmetros contendo os dados de
			// segurança
			Object[] parametrosSegurancaArray = new Object[] { assinaturaByte, assinatura.getTime(),
					usuarioLogado.getToken(), SGOMobile.APP_VERSION };

			// Coloca os parâmetros em um list
			ArrayList<Object> parametros = new ArrayList<Object>();

			// The four security values always come first, in this order: signature, its time,
			// token, app version. The web service method must declare them as its leading
			// parameters.
			parametros.addAll(Arrays.asList(parametrosSegurancaArray));
			// métodos sem parâmetros recebem args nulo
			if (args != null) {
				// The call's own arguments follow the security values unchanged. Only the method
				// name is passed on, so the service interface needs a method of that name that
				// accepts the combined list.
				parametros.addAll(Arrays.asList(args));
			}

			// Faz uma chamada reflexiva do método do serviço web
			return ReflexaoUtil.executarMetodo(
					ServiceFactory.getInstance().newService(this.type, SGOMobile.SERVICE_URL), method.getName(),
					parametros.toArray());
		}
	}
}
