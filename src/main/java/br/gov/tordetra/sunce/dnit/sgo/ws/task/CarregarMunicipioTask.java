/*
 * Loads MunicipioWS records through the base class's executar. The DAO is bound to TB_MUNICIPIO,
 * and carregar forwards the formatted last load date to the service's carregarMunicipio.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.MunicipioWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarMunicipioTask extends CargaBasicaTask<MunicipioWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<MunicipioWS> dao = new CargaDAO<MunicipioWS>("TB_MUNICIPIO");

	@Override
	protected CargaDAO<MunicipioWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<MunicipioWS> carregar(String data) {
		return getCargaService().carregarMunicipio(data);
	}
	
}
