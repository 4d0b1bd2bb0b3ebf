/*
 * Supplies the base load task with TipoTracadoWS records: the DAO tracks loads in TB_TIPO_TRACADO,
 * and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoTracadoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoTracadoTask extends CargaBasicaTask<TipoTracadoWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<TipoTracadoWS> dao = new CargaDAO<TipoTracadoWS>("TB_TIPO_TRACADO");
	
	@Override
	public CargaDAO<TipoTracadoWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<TipoTracadoWS> carregar(String data) {
		return getCargaService().carregarTipoTracado(data);
	}

}
