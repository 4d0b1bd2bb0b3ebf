/*
 * Shared base for send tasks. verificarErros turns a service response into an EnvioException when
 * the session expired or the service reported errors. The two getters build the send client and
 * the LiberarAvaliacao client through SGOServiceFactory. Subclasses implement executar for one
 * RegistroEnvio and return a ResultadoEnvio.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import android.util.Log;

import br.gov.tordetra.android.component.ws.client.bean.ErroService;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.exception.EnvioException;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefault;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.EnvioService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.IEnvioService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ILiberarAvaliacaoService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.LiberarAvaliacaoService;

import java.util.ArrayList;
import java.util.List;

public abstract class EnviarDadosTask {

	/**
	 * Session expiry is checked first, so on an expired response the error branch never runs and
	 * its errors are neither logged nor passed on. A response with neither condition returns
	 * without effect.
	 */
	protected final void verificarErros(ResponseDefault response) {
		if (response.isSessaoExpirada()) {
			// Expirou a sessão de operação !
			Seguranca.getInstance().setUsuario(null);
			// The message text comes from the string resource msg_sessao_expirada, read through
			// the application context.
			throw new EnvioException(MainApplication.getContext().getString(R.string.msg_sessao_expirada));
		} else if (response.hasError()) {
			Log.e("WS", response.getErrorsString());
			// Repassa as descrições dos erros retornados pelo serviço
			List<String> errosEnvio = new ArrayList<String>();
			// Only each error's descricao is kept in the exception; the full error string is
			// written to the log just above.
			for (ErroService erroService : response.getErrors()) {
				errosEnvio.add(erroService.getDescricao());
			}
			throw new EnvioException(errosEnvio);
		}

	}

	/**
	 * A new factory is built on each call; neither getter caches a client.
	 */
	protected final IEnvioService getEnvioService() {
		SGOServiceFactory<IEnvioService, EnvioService> factory = new SGOServiceFactory<IEnvioService, EnvioService>();
		return factory.build(IEnvioService.class, EnvioService.class);
	}

	protected final ILiberarAvaliacaoService getLiberarAvaliacaoService() {
		SGOServiceFactory<ILiberarAvaliacaoService, LiberarAvaliacaoService> factory = new SGOServiceFactory<ILiberarAvaliacaoService, LiberarAvaliacaoService>();
		return factory.build(ILiberarAvaliacaoService.class, LiberarAvaliacaoService.class);
	}

	public abstract ResultadoEnvio executar(RegistroEnvio envioObra);
}
