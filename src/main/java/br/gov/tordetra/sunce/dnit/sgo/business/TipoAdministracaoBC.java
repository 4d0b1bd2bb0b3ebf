/*
 * Returns all TipoAdministracao records by delegating findAll to a Guice-injected DAO. The class
 * adds no checks, ordering or caching of its own.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoAdministracaoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;

import com.google.inject.Inject;

import java.util.List;

public class TipoAdministracaoBC implements ITipoAdministracaoBC {
	
	@Inject
	private TipoAdministracaoDAO tipoAdministracaoDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.ITipoAdministracaoBC#findAll()
	 */
	public List<TipoAdministracao> findAll() {
		return tipoAdministracaoDAO.findAll();
	}
}
