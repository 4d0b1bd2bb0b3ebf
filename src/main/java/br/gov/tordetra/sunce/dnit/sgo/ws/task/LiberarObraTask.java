/*
 * Releases a work for evaluation. It resolves the inspector id from the record's mobile code
 * through obraBC and sends it, with the record's message, to the OAE release service. Once
 * verificarErros accepts the response, it may update the local message. executar wraps enviar and
 * turns an EnvioException into a ResultadoEnvio with errors. A successful release returns an empty
 * ResultadoEnvio.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.business.IMensagemBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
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
 * Tarefa para tratar a liberação de obras para avaliação.
 * 
 */
public class LiberarObraTask extends EnviarDadosTask
{
	@Inject
	private IMensagemBC mensagemBC;
	
	@Inject
	private IObraBC obraBC;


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
		// The release call is keyed by the inspector id found from the work's mobile code.
		Long codigoInspetor 		= obraBC.obterIdInspetorByCodigoMobile(codigoMobile);
		Mensagem mensagem 			= registroEnvio.getMensagem();
		LiberarAvaliacaoResponse response 	= getLiberarAvaliacaoService().liberarOAE(codigoInspetor, mensagem.toMensagemWS());
		
		verificarErros(response);
		
		Long mensagemId = response.getMensagemId();
		// Both conditions must hold before the message is saved. An empty message, or a returned
		// id of 0, means no local change.
		if(!mensagem.isEmpty() && ValidationUtil.notZero(mensagemId)){
			Mensagem mensagemLocal = mensagemBC.findByCodigoWeb(mensagemId);
			mensagem.setNomeResponsavel(Seguranca.getInstance().getUsuario().getNome());
			mensagem.setSituacao(EnumSituacaoFluxoIntegracao.LIBERADO);
			// The web id is assigned only when no stored message already holds it. Name, status
			// LIBERADO and the save through alterar happen in either case.
			if(mensagemLocal==null)
				mensagem.setCodigoWeb(mensagemId);
			mensagemBC.alterar(mensagem);
		}	
			
		return new ResultadoEnvio();
	}

}
