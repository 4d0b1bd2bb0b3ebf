/*
 * Loads CausaProvavelWS records through the base class's executar. The DAO is bound to
 * TB_CAUSA_PROVAVEL, and carregar calls the service's carregarCausaProvavel with the formatted
 * last load date.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.CausaProvavelWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarCausaProvavelTask extends CargaBasicaTask<CausaProvavelWS> {
	
	private static final long serialVersionUID = 1L;
	
	private CargaDAO<CausaProvavelWS> dao = new CargaDAO<CausaProvavelWS>("TB_CAUSA_PROVAVEL");
	
	@Override
	protected CargaDAO<CausaProvavelWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<CausaProvavelWS> carregar(String data) {
		return getCargaService().carregarCausaProvavel(data);
	}

}
