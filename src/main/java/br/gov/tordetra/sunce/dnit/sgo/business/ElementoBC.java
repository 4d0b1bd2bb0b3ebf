/*
 * Reads Elemento records through the injected DAO: the full list, or a search by a description
 * fragment that is passed on unchanged.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.ElementoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;

import com.google.inject.Inject;

import java.util.List;

public class ElementoBC implements IElementoBC {

	@Inject
	private ElementoDAO elementoDAO;

	public ElementoBC() {
	}

	@Override
	public List<Elemento> findAll() {
		return elementoDAO.findAll();
	}

	@Override
	public List<Elemento> findByDescricao(String parteDaDescricao) {
		return elementoDAO.findByDescricao(parteDaDescricao);
	}

}
