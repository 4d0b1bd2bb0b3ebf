/*
 * Supplies the base load task with TipoEstruturaWS records: the DAO tracks loads in
 * TB_TIPO_ESTRUTURA, and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoEstruturaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoEstruturaTask extends CargaBasicaTask<TipoEstruturaWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<TipoEstruturaWS> dao = new CargaDAO<TipoEstruturaWS>("TB_TIPO_ESTRUTURA");
	
	@Override
	public CargaDAO<TipoEstruturaWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<TipoEstruturaWS> carregar(String data) {
		return getCargaService().carregarTipoEstrutura(data);
	}

}
