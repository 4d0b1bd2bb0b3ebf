/*
 * Supplies the base load task with TipoTremWS records: the DAO tracks loads in TB_TIPO_TREM, and
 * carregar fetches them through the service's carregarTremTipo.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoTremWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoTremTask extends CargaBasicaTask<TipoTremWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<TipoTremWS> dao = new CargaDAO<TipoTremWS>("TB_TIPO_TREM");

	@Override
	public CargaDAO<TipoTremWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<TipoTremWS> carregar(String data) {
		return getCargaService().carregarTremTipo(data);
	}

}
