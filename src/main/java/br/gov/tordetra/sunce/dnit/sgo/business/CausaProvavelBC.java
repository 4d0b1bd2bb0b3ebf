/*
 * Returns every CausaProvavel by forwarding findAll to the injected DAO, with no business logic
 * added.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.CausaProvavelDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;

import com.google.inject.Inject;

import java.util.List;

public class CausaProvavelBC implements ICausaProvavelBC {

	@Inject
	private CausaProvavelDAO causaDAO;

	public CausaProvavelBC() {
	}

	@Override
	public List<CausaProvavel> findAll() {
		return causaDAO.findAll();
	}

}
