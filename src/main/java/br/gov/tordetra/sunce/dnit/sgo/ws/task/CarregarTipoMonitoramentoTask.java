/*
 * Supplies the base load task with TipoMonitoramentoWS records: the DAO tracks loads in
 * TB_TIPO_MONITORAMENTO, and carregar asks the load service for records for the given date string.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.TipoMonitoramentoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

public class CarregarTipoMonitoramentoTask extends CargaBasicaTask<TipoMonitoramentoWS> {

	
	private static final long serialVersionUID = 1L;
	
	private CargaDAO<TipoMonitoramentoWS> dao = new CargaDAO<TipoMonitoramentoWS>("TB_TIPO_MONITORAMENTO");

	@Override
	public CargaDAO<TipoMonitoramentoWS> getDAO() {
		return dao;
	}
	
	@Override
	protected ResponseDefaultCarga<TipoMonitoramentoWS> carregar(String data) {
		return getCargaService().carregarTipoMonitoramento(data);
	}

}
