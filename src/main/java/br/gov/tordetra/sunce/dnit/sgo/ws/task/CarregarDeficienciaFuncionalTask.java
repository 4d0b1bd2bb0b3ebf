/*
 * Loads DeficienciaFuncionalWS records through the base class's executar. The DAO is bound to
 * TB_DEFICIENCIA_FUNCIONAL, and carregar forwards the formatted last load date to the service's
 * carregarDeficienciaFuncional.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DeficienciaFuncionalWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarDeficienciaFuncionalTask extends CargaBasicaTask<DeficienciaFuncionalWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<DeficienciaFuncionalWS> dao = new CargaDAO<DeficienciaFuncionalWS>("TB_DEFICIENCIA_FUNCIONAL");

	@Override
	protected CargaDAO<DeficienciaFuncionalWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<DeficienciaFuncionalWS> carregar(String data) {
		return getCargaService().carregarDeficienciaFuncional(data);
	}

}
