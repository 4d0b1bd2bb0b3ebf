/*
 * Reads Via records through a Guice-injected ViaDAO. It returns all of them, those for a UF within
 * a version, those of a version, or one by id, and passes every call straight through.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.ViaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;

import com.google.inject.Inject;

import java.util.List;

public class ViaBC implements IViaBC {
	
	@Inject
	private ViaDAO viaDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IViaBC#findAll()
	 */
	public List<Via> findAll(){
		return viaDAO.findAll();
	}

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IViaBC#findByUF(java.lang.Long, java.lang.Long)
	 */
	public List<Via> findByUF(Long idUF, Long idVersao) {
		// idUF and idVersao go to the DAO in that order. Both are Long, so swapping them by
		// mistake still compiles.
		return viaDAO.findByUF(idUF, idVersao);
	}
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IViaBC#findByVersao(java.lang.Long)
	 */
	public List<Via> findByVersao(Long idVersao) {
		return viaDAO.findByVersao(idVersao);
	}

	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IViaBC#findById(java.lang.Long)
	 */
	public Via findById(Long idVia) {
		return viaDAO.findById(idVia);
	}

}
