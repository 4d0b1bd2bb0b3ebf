/*
 * Sends one local inspection to the remote service and stores the server's copy locally as sent.
 * executar loads the inspection for the send record and attaches the record's message. It then
 * runs validarDados, which may throw EnvioException, and enviar, which posts the inspection's web
 * form with the release flag. The response goes through the inherited verificarErros, and
 * persistir saves the returned inspection with status ENVIADO. An EnvioException from any of these
 * steps becomes a ResultadoEnvio carrying its errors rather than a thrown exception.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.business.IInspecaoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.exception.EnvioException;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.EnviarInspecaoResponse;

import com.google.inject.Inject;

import java.util.List;

/**
 * Tarefa para tratar o envio das inspeções.
 * 
 */
public class EnviarInspecaoTask extends EnviarDadosTask
		{	

	@Inject
	private IInspecaoBC inspecaoBC;

	@Override
	public ResultadoEnvio executar(RegistroEnvio registroEnvio) {
		Inspecao	inspecao		= inspecaoBC.obter(registroEnvio.getCodigoMobile());
		
		
		// The message is set on the loaded inspection before validation and sending, so both steps
		// see it.
		inspecao.setMensagem(registroEnvio.getMensagem());
		
		ResultadoEnvio resultadoEnvio;
		try {
			validarDados(inspecao, registroEnvio);
			resultadoEnvio = enviar(inspecao, registroEnvio.isLiberarAvaliacao()); //liberar inspecao
		} catch (EnvioException ee) {
			resultadoEnvio = new ResultadoEnvio();
			resultadoEnvio.addErro(ee.getErrosEnvio());
		}

		return resultadoEnvio;
	}

	
	/**
	 * Checks run in a fixed order: a pending work whose send failed, then a pending work that was
	 * not selected, then business validation. The first failure throws, so only one of these
	 * groups is ever reported.
	 */
	private void validarDados(Inspecao inspecao, RegistroEnvio registroEnvio){
		Obra obra = inspecao.getObra();
		
		if (registroEnvio.isObraPendenteComFalhaEnvio()) {
			throw new EnvioException(MainApplication.getContext().getString(
					R.string.msg_envio_inspecao_falha_obra, obra.getIdentificacao()));
		}

		if (registroEnvio.isObraPendenteNaoSelecionada()) {
			throw new EnvioException(MainApplication.getContext()
					.getString(R.string.ER009, obra.getIdentificacao()));
		}
		// A non-empty list fails the whole send and carries every message in the list.
		List<String> errosValidacao = inspecaoBC.validar(inspecao);
		if (!CollectionUtil.isEmpty(errosValidacao)) {
			throw new EnvioException(errosValidacao);
		}
	}

	private ResultadoEnvio enviar(Inspecao inspecao, boolean liberarAvaliacao) {
		EnviarInspecaoResponse response = this.getEnvioService().enviarInspecao(
				inspecao.toInspecaoWS(), liberarAvaliacao);
		verificarErros(response);
		// What gets stored is the inspection the server returned, not the local one, after
		// atualizarReferenciasLocais is given the local object it came from.
		Inspecao inspecaoRetornada = response.getInspecao().toInspecao();
		inspecaoRetornada.atualizarReferenciasLocais(inspecao);
		return persistir(inspecaoRetornada);
	}

	private ResultadoEnvio persistir(Inspecao inspecao) {
		inspecaoBC.persistirFromWeb(inspecao, EnumStatus.ENVIADO);
		// The success result carries the integration code of the returned inspection.
		return new ResultadoEnvio(inspecao.getCodigoIntegracao());
	}

}
