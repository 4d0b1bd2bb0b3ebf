package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoMonitoramentoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;

import java.util.List;

/**
 * 
 * <p>Classe de negócio de monitoramento.</p>
 *
 */
public class TipoMonitoramentoBC implements ITipoMonitoramentoBC {

	/**
	 * Unlike the other business classes, this DAO is created directly, not injected, so each
	 * instance gets its own.
	 */
	private TipoMonitoramentoDAO monitoramentoDAO = new TipoMonitoramentoDAO();

	@Override
	public List<TipoMonitoramento> findAll() {
		return this.monitoramentoDAO.findAll();
	}

	/**
	 * <p>Busca o monitoramento pelo codigo.</p>
	 * 
	 * @param codigo
	 * @return TipoMonitoramento
	 */
	public TipoMonitoramento findById(long codigo) {
		// The primitive long parameter means a null code cannot be passed.
		return this.monitoramentoDAO.findById(codigo);
	}
}
