/*
 * Loads AspectoEspecialWS records through the base class's executar. getDAO binds the run to
 * TB_ASPECTO_ESPECIAL, and carregar asks the service's carregarAspectoEspecial for changes since
 * the given date. getDAO is widened to public here.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.AspectoEspecialWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarAspectoEspecialTask extends CargaBasicaTask<AspectoEspecialWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<AspectoEspecialWS> dao = new CargaDAO<AspectoEspecialWS>("TB_ASPECTO_ESPECIAL");
	
	@Override
	public CargaDAO<AspectoEspecialWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<AspectoEspecialWS> carregar(String data) {
		return getCargaService().carregarAspectoEspecial(data);
	}

}
