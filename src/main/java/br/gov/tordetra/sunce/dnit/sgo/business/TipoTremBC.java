/*
 * A thin lookup service: findAll hands off to the injected TipoTremDAO and returns its list
 * unchanged, with no filtering or caching.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoTremDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;

import com.google.inject.Inject;

import java.util.List;

public class TipoTremBC implements ITipoTremBC {
	
	@Inject
	private TipoTremDAO tipoTremDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.ITipoTremBC#findAll()
	 */
	public List<TipoTrem> findAll() {
		return tipoTremDAO.findAll();
	}

}
