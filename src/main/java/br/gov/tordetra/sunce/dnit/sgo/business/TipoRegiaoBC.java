/*
 * Lists TipoRegiao records by handing findAll to a Guice-injected DAO. No rules are added here, so
 * any ordering comes from the DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoRegiaoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;

import com.google.inject.Inject;

import java.util.List;

public class TipoRegiaoBC implements ITipoRegiaoBC {
	
	@Inject
	private TipoRegiaoDAO tipoRegiaoDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.ITipoRegiaoBC#findAll()
	 */
	public List<TipoRegiao> findAll() {
		return tipoRegiaoDAO.findAll();
	}
}
