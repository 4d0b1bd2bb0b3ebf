/*
 * Supplies the base load task with UnidadeWS records: the DAO tracks loads in TB_UNIDADE, and
 * carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UnidadeWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarUnidadeTask extends CargaBasicaTask<UnidadeWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<UnidadeWS> dao = new CargaDAO<UnidadeWS>("TB_UNIDADE");
	
	@Override
	public CargaDAO<UnidadeWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<UnidadeWS> carregar(String data) {
		return getCargaService().carregarUnidade(data);
	}

}
