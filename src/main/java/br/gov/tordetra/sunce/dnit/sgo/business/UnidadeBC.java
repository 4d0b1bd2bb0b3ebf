/*
 * Looks up Unidade records through a Guice-injected UnidadeDAO. It can return all of them, those
 * for an idUnidadeSuperRegional, those matched by sigla-or-name text, or one by id. Each method
 * hands its argument to the DAO and returns the result unchanged.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.UnidadeDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;

import com.google.inject.Inject;

import java.util.List;

public class UnidadeBC implements IUnidadeBC {
	
	@Inject
	private UnidadeDAO unidadeDAO;

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUnidadeBC#findAll()
	 */
	public List<Unidade> findAll() {
		return unidadeDAO.findAll();
	}

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUnidadeBC#findBySuperintendenciaRegional(java.lang.Long)
	 */
	public List<Unidade> findBySuperintendenciaRegional(Long idUnidadeSuperRegional) {
		return unidadeDAO.findBySuperintendenciaRegional(idUnidadeSuperRegional);
	}

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUnidadeBC#findBySiglaOuNome(java.lang.String)
	 */
	public List<Unidade> findBySiglaOuNome(String constraint) {
		// No trimming or wildcarding is added here; the constraint reaches the DAO exactly as
		// given.
		return unidadeDAO.findBySiglaOuNome(constraint);
	}
	
	public Unidade findById(Long id){
		return unidadeDAO.findById(id);
	}

}
