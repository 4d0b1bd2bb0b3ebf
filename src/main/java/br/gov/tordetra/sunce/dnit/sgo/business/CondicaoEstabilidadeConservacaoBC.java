/*
 * Gives read access to CondicaoEstabilidadeConservacao records by forwarding both the full list
 * and the lookup by code to the injected DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.CondicaoEstabilidadeConservacaoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;

import com.google.inject.Inject;

import java.util.List;

public class CondicaoEstabilidadeConservacaoBC implements ICondicaoEstabilidadeConservacaoBC {

	@Inject
	private CondicaoEstabilidadeConservacaoDAO condicaoEstabilidadeConservacaoDAO;

	public CondicaoEstabilidadeConservacaoBC() {
	}

	@Override
	public List<CondicaoEstabilidadeConservacao> findAll() {
		return condicaoEstabilidadeConservacaoDAO.findAll();
	}

	/**
	 * The parameter is a primitive long, so a caller passing a null Long fails when unboxing,
	 * before the DAO is reached.
	 */
	public CondicaoEstabilidadeConservacao findById(long codigo) {
		return condicaoEstabilidadeConservacaoDAO.findById(codigo);
	}
}
