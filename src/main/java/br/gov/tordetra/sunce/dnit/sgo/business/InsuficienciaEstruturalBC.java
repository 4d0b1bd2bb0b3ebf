/*
 * Returns every structural insufficiency by passing the call straight to the injected DAO, with no
 * filtering or caching in this class.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.InsuficienciaEstruturalDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;

import com.google.inject.Inject;

import java.util.List;

public class InsuficienciaEstruturalBC implements IInsuficienciaEstruturalBC {

	@Inject private InsuficienciaEstruturalDAO insuficienciaDAO;
	
	@Override
	public List<InsuficienciaEstrutural> findAll() {
		return insuficienciaDAO.findAll();
	}
	
}
