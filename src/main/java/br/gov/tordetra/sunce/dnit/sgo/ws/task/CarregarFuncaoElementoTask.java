/*
 * Loads FuncaoElementoWS records through the base class's executar. The DAO is bound to
 * TB_FUNCAO_ELEMENTO, and carregar passes the formatted last load date to the service's
 * carregarFuncaoElemento.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.FuncaoElementoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarFuncaoElementoTask extends CargaBasicaTask<FuncaoElementoWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<FuncaoElementoWS> dao = new CargaDAO<FuncaoElementoWS>("TB_FUNCAO_ELEMENTO");

	@Override
	protected CargaDAO<FuncaoElementoWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<FuncaoElementoWS> carregar(String data) {
		return getCargaService().carregarFuncaoElemento(data);
	}

}
