/*
 * Lists the Dano entries of one elemento by handing its code unchanged to the injected DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.DanoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;

import com.google.inject.Inject;

import java.util.List;

public class DanoBC implements IDanoBC {

	@Inject
	private DanoDAO danoDAO;

	public DanoBC() {
	}

	@Override
	public List<Dano> findByElemento(Long codigoElemento) {
		return danoDAO.findByElemento(codigoElemento);
	}

}
