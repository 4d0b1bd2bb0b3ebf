/*
 * Reads UF records through a Guice-injected UfDAO, either the whole list or one record by id. Each
 * call is passed straight through with no checks.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.UfDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

import com.google.inject.Inject;

import java.util.List;

public class UfBC implements IUfBC {

	@Inject
	private UfDAO ufDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUfBC#findAll()
	 */
	public List<UF> findAll() {
		return ufDAO.findAll();
	}

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUfBC#findById(java.lang.Long)
	 */
	public UF findById(Long idUf) {
		return ufDAO.findById(idUf);
	}
}
