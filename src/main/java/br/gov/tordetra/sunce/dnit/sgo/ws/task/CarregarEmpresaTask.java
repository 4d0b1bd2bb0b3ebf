/*
 * Loads EmpresaWS records through the base class's executar. The DAO is bound to TB_EMPRESA, and
 * carregar forwards the formatted last load date to the service's carregarEmpresa.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.EmpresaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarEmpresaTask extends CargaBasicaTask<EmpresaWS> {

	private static final long serialVersionUID = 1L;
	
	private CargaDAO<EmpresaWS> dao = new CargaDAO<EmpresaWS>("TB_EMPRESA");

	@Override
	protected CargaDAO<EmpresaWS> getDAO() {
		return dao;
	}

	@Override
	protected ResponseDefaultCarga<EmpresaWS> carregar(String data) {
		return getCargaService().carregarEmpresa(data);
	}

}
