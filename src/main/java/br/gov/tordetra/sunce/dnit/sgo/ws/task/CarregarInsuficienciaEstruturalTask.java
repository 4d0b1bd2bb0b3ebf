/*
 * Loads InsuficienciaEstruturalWS records through the base class's executar. The DAO is bound to
 * TB_INSUFICIENCIA_ESTRUTURAL, and carregar forwards the formatted last load date to the service's
 * carregarInsuficienciaEstrutural.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InsuficienciaEstruturalWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarInsuficienciaEstruturalTask extends CargaBasicaTask<InsuficienciaEstruturalWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<InsuficienciaEstruturalWS> dao = new CargaDAO<InsuficienciaEstruturalWS>("TB_INSUFICIENCIA_ESTRUTURAL");

	@Override
	protected CargaDAO<InsuficienciaEstruturalWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<InsuficienciaEstruturalWS> carregar(String data) {
		return getCargaService().carregarInsuficienciaEstrutural(data);
	}

}
