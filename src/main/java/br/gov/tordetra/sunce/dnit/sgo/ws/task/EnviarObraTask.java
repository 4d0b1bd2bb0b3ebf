/*
 * Sends one local work to the remote service as an OAE and stores the server's copy locally as
 * sent. The flow matches the inspection task: load by mobile code, attach the message, validate
 * through obraBC, send, check the response with verificarErros, and persist as ENVIADO. An
 * EnvioException from any step becomes an error-carrying ResultadoEnvio. There are no pending-work
 * checks here.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.exception.EnvioException;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarOAEResponse;

import com.google.inject.Inject;

import java.util.List;

/**
 * Tarefa para tratar o envio das obras.
 * 
 */
public class EnviarObraTask extends EnviarDadosTask {

	@Inject
	private IObraBC obraBC;

	@Override
	public ResultadoEnvio executar(RegistroEnvio registroEnvio) {

		Obra obra = obraBC.obter(registroEnvio.getCodigoMobile());

		obra.setMensagem(registroEnvio.getMensagem());

		ResultadoEnvio resultadoEnvio;
		try {
			validarDados(obra);
			resultadoEnvio = enviar(obra, registroEnvio.isLiberarAvaliacao());
		} catch (EnvioException ee) {
			resultadoEnvio = new ResultadoEnvio();
			resultadoEnvio.addErro(ee.getErrosEnvio());
		}

		return resultadoEnvio;
	}

	/**
	 * Only business validation applies; any returned messages abort the send before anything is
	 * posted.
	 */
	private void validarDados(Obra obra) {

		List<String> errosValidacao = obraBC.validar(obra);
		if (!CollectionUtil.isEmpty(errosValidacao)) {
			throw new EnvioException(errosValidacao);
		}
	}
	
	private ResultadoEnvio enviar(Obra obra, boolean liberarAvaliacao) {
		
		// Works flagged as from the web have their web references reset before toOAEWS builds the
		// payload, so the payload reflects the reset.
		if (obra.isFromWeb()){
			obra.resetarReferenciasWeb();
		}
		
		EnviarOAEResponse response = this.getEnvioService().enviarOAE(
				obra.toOAEWS(), liberarAvaliacao);
		verificarErros(response);
		// The returned OAE, converted back to a work and given the local object, is what gets
		// persisted.
		Obra obraRetornada = response.getOae().toObra();
		obraRetornada.atualizarReferenciasLocais(obra);
		return persistir(obraRetornada);
	}

	private ResultadoEnvio persistir(Obra obra) {
		obraBC.persistirFromWeb(obra, EnumStatus.ENVIADO);
		return new ResultadoEnvio(obra.getCodigoIntegracao());
	}
}
