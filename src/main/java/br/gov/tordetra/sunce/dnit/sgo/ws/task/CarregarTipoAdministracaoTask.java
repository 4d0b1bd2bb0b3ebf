/*
 * Supplies the base load task with TipoAdministracaoWS records: the DAO tracks loads in
 * TB_TIPO_ADMINISTRACAO, and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoAdministracaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoAdministracaoTask extends CargaBasicaTask<TipoAdministracaoWS> {
	
	private static final long serialVersionUID = 1L;
	private CargaDAO<TipoAdministracaoWS> dao = new CargaDAO<TipoAdministracaoWS>("TB_TIPO_ADMINISTRACAO");
	
	@Override
	public CargaDAO<TipoAdministracaoWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<TipoAdministracaoWS> carregar(String data) {
		return getCargaService().carregarTipoAdministracao(data);
	}

	

}
