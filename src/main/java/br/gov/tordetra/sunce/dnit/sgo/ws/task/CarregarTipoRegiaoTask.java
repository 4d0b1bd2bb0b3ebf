/*
 * Supplies the base load task with TipoRegiaoWS records: the DAO tracks loads in TB_TIPO_REGIAO,
 * and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoRegiaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoRegiaoTask extends CargaBasicaTask<TipoRegiaoWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<TipoRegiaoWS> dao = new CargaDAO<TipoRegiaoWS>("TB_TIPO_REGIAO");
	
	@Override
	public CargaDAO<TipoRegiaoWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<TipoRegiaoWS> carregar(String data) {
		return getCargaService().carregarTipoRegiao(data);
	}


}
