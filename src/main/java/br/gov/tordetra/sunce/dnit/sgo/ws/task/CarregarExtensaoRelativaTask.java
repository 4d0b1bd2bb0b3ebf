/*
 * Loads ExtensaoRelativaWS records through the base class's executar. The DAO is bound to
 * TB_EXTENSAO_RELATIVA, and carregar passes the formatted last load date to the service's
 * carregarExtensaoRelativa.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ExtensaoRelativaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarExtensaoRelativaTask extends CargaBasicaTask<ExtensaoRelativaWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<ExtensaoRelativaWS> dao = new CargaDAO<ExtensaoRelativaWS>("TB_EXTENSAO_RELATIVA");

	@Override
	protected CargaDAO<ExtensaoRelativaWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<ExtensaoRelativaWS> carregar(String data) {
		return getCargaService().carregarExtensaoRelativa(data);
	}
	

}
