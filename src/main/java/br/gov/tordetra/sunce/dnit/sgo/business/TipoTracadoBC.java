/*
 * Returns every TipoTracado by delegating to TipoTracadoDAO.findAll. Guice injects the DAO into
 * the field, so an instance made with new would call a null DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoTracadoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;

import com.google.inject.Inject;

import java.util.List;

public class TipoTracadoBC implements ITipoTracadoBC {
	
	@Inject
	private TipoTracadoDAO tipoTracadoDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.ITipoTracadoBC#findAll()
	 */
	public List<TipoTracado> findAll() {
		return tipoTracadoDAO.findAll();
	}
}
