/*
 * Supplies the base load task with SistemaConstrutivoWS records: the DAO tracks loads in
 * TB_SISTEMA_CONSTRUTIVO, and carregar asks the load service for records for the given date
 * string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.SistemaConstrutivoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarSistemaConstrutivoTask extends CargaBasicaTask<SistemaConstrutivoWS> {

	
	private static final long serialVersionUID = 1L;
	private CargaDAO<SistemaConstrutivoWS> dao = new CargaDAO<SistemaConstrutivoWS>("TB_SISTEMA_CONSTRUTIVO");
	
	@Override
	public CargaDAO<SistemaConstrutivoWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<SistemaConstrutivoWS> carregar(String data) {
		return getCargaService().carregarSistemaConstrutivo(data);
	}

}
