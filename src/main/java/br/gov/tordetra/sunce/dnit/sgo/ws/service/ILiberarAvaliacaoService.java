package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.sunce.dnit.sgo.ws.bean.MensagemWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.LiberarAvaliacaoResponse;

/**
 * Serviço para liberar inspeções ou fichas de OAE para avaliação
 * 
 */
public interface ILiberarAvaliacaoService {
	
	/**
	 * inspecaoId and oaeId are boxed Long, so null can be passed where a primitive long could not.
	 */
	public LiberarAvaliacaoResponse liberarInspecao(Long inspecaoId, MensagemWS mensagem);

	public LiberarAvaliacaoResponse liberarOAE(Long oaeId, MensagemWS mensagem);
}
