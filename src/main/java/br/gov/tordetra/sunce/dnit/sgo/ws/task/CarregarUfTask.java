/*
 * Supplies the base load task with UfWS records: the DAO tracks loads in TB_UF, and carregar calls
 * the service's carregarUF with the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UfWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarUfTask extends CargaBasicaTask<UfWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<UfWS> dao = new CargaDAO<UfWS>("TB_UF");

	@Override
	public CargaDAO<UfWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<UfWS> carregar(String data) {
		return getCargaService().carregarUF(data);
	}

}
