/*
 * Supplies the base load task with ViaWS records: the DAO tracks loads in TB_VIA, and carregar
 * calls the service's carregarVia with the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ViaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarViaTask extends CargaBasicaTask<ViaWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<ViaWS> dao = new CargaDAO<ViaWS>("TB_VIA");

	@Override
	public CargaDAO<ViaWS> getDAO() {
		return this.dao;
	}

	@Override
	protected ResponseDefaultCarga<ViaWS> carregar(String data) {
		return getCargaService().carregarVia(data);
	}

}
