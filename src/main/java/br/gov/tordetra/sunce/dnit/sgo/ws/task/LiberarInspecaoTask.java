/*
 * Releases an inspection for evaluation. It looks up the inspector id from the record's mobile
 * code and sends it, with the record's message, to the release service. After verificarErros
 * accepts the response, it may update the local message. executar only wraps enviar and turns an
 * EnvioException into a ResultadoEnvio with errors. On success it returns an empty ResultadoEnvio
 * with no integration code.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.business.IInspecaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IMensagemBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.exception.EnvioException;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ValidationUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.LiberarAvaliacaoResponse;

import com.google.inject.Inject;

/**
 * Tarefa para tratar a liberação de inspeções para avaliação.
 * 
 */
public class LiberarInspecaoTask extends EnviarDadosTask
{
	@Inject
	private IInspecaoBC inspecaoBC;
	@Inject
	private IMensagemBC mensagemBC;
	
	@Override
	public ResultadoEnvio executar(RegistroEnvio registroEnvio) {
		ResultadoEnvio resultadoEnvio;
		try {
			resultadoEnvio = enviar(registroEnvio);
		} catch (EnvioException ee) {
			resultadoEnvio = new ResultadoEnvio();
			resultadoEnvio.addErro(ee.getErrosEnvio());
		}
			
		return resultadoEnvio;
	}

	private ResultadoEnvio enviar(RegistroEnvio registroEnvio) {
		Long codigoMobile 			= registroEnvio.getCodigoMobile();
		// The inspector id, not the inspection itself, is what identifies the release on the
		// remote side.
		Long codigoInspetor 		= inspecaoBC.obterIdInspetorByCodigoMobile(codigoMobile);
		Mensagem mensagem 			= registroEnvio.getMensagem();
		LiberarAvaliacaoResponse response 	= getLiberarAvaliacaoService().liberarInspecao(codigoInspetor, mensagem.toMensagemWS());
		
		verificarErros(response);
		
		Long mensagemId = response.getMensagemId();
		// The local message is touched only when it is non-empty and the server returned a
		// non-zero id. For example, a response id of 0 leaves the message unsaved.
		if(!mensagem.isEmpty() && ValidationUtil.notZero(mensagemId)){
			Mensagem mensagemLocal = mensagemBC.findByCodigoWeb(mensagemId);
			mensagem.setNomeResponsavel(Seguranca.getInstance().getUsuario().getNome());
			mensagem.setSituacao(EnumSituacaoFluxoIntegracao.LIBERADO);
			// The lookup is only used to decide this step. If a stored message already has this
			// web id, the code is left as is. The message is still marked LIBERADO under the
			// current user's name and saved.
			if(mensagemLocal==null)
				mensagem.setCodigoWeb(mensagemId);
			mensagemBC.alterar(mensagem);
		}	
			
		return new ResultadoEnvio();
	}


}
