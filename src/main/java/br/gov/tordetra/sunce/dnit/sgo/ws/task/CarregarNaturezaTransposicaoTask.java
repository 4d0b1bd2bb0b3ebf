/*
 * Loads NaturezaTransposicaoWS records through the base class's executar. The DAO is bound to
 * TB_NATUREZA_TRANSPOSICAO, and carregar forwards the formatted last load date to the service's
 * carregarNaturezaTransposicao.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.NaturezaTransposicaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarNaturezaTransposicaoTask extends CargaBasicaTask<NaturezaTransposicaoWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<NaturezaTransposicaoWS> dao = new CargaDAO<NaturezaTransposicaoWS>("TB_NATUREZA_TRANSPOSICAO");

	@Override
	protected CargaDAO<NaturezaTransposicaoWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<NaturezaTransposicaoWS> carregar(String data) {
		return getCargaService().carregarNaturezaTransposicao(data);
	}

}
