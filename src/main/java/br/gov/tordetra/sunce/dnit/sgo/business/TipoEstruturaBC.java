/*
 * Passes findAll straight to the injected TipoEstruturaDAO and returns its list without filtering,
 * sorting or caching.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.TipoEstruturaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;

import com.google.inject.Inject;

import java.util.List;

public class TipoEstruturaBC implements ITipoEstruturaBC {

	@Inject
	private TipoEstruturaDAO tipoEstruturaDAO;
	
	public List<TipoEstrutura> findAll() {
		return tipoEstruturaDAO.findAll();
	}
}
