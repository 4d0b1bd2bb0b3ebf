/*
 * Returns every SistemaConstrutivo by passing findAll straight to a Guice-injected DAO, with no
 * filtering or caching.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.SistemaConstrutivoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;

import com.google.inject.Inject;

import java.util.List;

public class SistemaConstrutivoBC implements ISistemaConstrutivoBC {

	@Inject
	private SistemaConstrutivoDAO sistemaConstrutivoDAO;
	
	public List<SistemaConstrutivo> findAll() {
		return sistemaConstrutivoDAO.findAll();
	}

}
