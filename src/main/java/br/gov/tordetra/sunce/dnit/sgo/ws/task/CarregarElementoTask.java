/*
 * Loads ElementoWS records through the base class's executar. The DAO is bound to TB_ELEMENTO, and
 * carregar forwards the formatted last load date to the service's carregarElemento.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ElementoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarElementoTask extends CargaBasicaTask<ElementoWS> {

	
	private static final long serialVersionUID = 1L;
	
	private CargaDAO<ElementoWS> dao = new CargaDAO<ElementoWS>("TB_ELEMENTO");

	@Override
	protected CargaDAO<ElementoWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<ElementoWS> carregar(String data) {
		return getCargaService().carregarElemento(data);
	}

}
