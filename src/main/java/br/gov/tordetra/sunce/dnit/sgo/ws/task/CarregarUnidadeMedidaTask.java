/*
 * Supplies the base load task with UnidadeMedidaWS records: the DAO tracks loads in
 * TB_UNID_MEDIDA, and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UnidadeMedidaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarUnidadeMedidaTask extends CargaBasicaTask<UnidadeMedidaWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<UnidadeMedidaWS> dao = new CargaDAO<UnidadeMedidaWS>("TB_UNID_MEDIDA");
	
	@Override
	public CargaDAO<UnidadeMedidaWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<UnidadeMedidaWS> carregar(String data) {
		return getCargaService().carregarUnidadeMedida(data);
	}

}
