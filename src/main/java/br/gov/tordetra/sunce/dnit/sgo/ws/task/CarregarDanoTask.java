/*
 * Loads DanoWS records through the base class's executar. Its DAO uses TB_DANO, carregar delegates
 * to the service's carregarDano, and getDAO is made public.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DanoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarDanoTask extends CargaBasicaTask<DanoWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<DanoWS> dao = new CargaDAO<DanoWS>("TB_DANO");

	@Override
	public CargaDAO<DanoWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<DanoWS> carregar(String data){
		return getCargaService().carregarDano(data);
	}

}
