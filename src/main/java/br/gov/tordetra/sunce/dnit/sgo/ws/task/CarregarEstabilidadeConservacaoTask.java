/*
 * Loads EstabilidadeConservacaoWS records through the base class's executar. The table name
 * TB_COND_ESTABILIDADE_CONSERVACAO and the service method carregarCondicoesEstabilidadeConservacao
 * do not follow the class name, so both must be matched by hand.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.EstabilidadeConservacaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarEstabilidadeConservacaoTask extends CargaBasicaTask<EstabilidadeConservacaoWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<EstabilidadeConservacaoWS> dao = new CargaDAO<EstabilidadeConservacaoWS>("TB_COND_ESTABILIDADE_CONSERVACAO");

	@Override
	protected CargaDAO<EstabilidadeConservacaoWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<EstabilidadeConservacaoWS> carregar(String data) {
		return getCargaService().carregarCondicoesEstabilidadeConservacao(data);
	}

}
