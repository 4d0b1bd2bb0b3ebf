/*
 * Returns every DeficienciaFuncional by forwarding findAll to the injected DAO, with no filtering
 * or other business logic added.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.DeficienciaFuncionalDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;

import com.google.inject.Inject;

import java.util.List;

public class DeficienciaFuncionalBC implements IDeficienciaFuncionalBC {

	@Inject
	private DeficienciaFuncionalDAO deficienciaFuncionalDAO;

	public DeficienciaFuncionalBC() {
	}

	@Override
	public List<DeficienciaFuncional> findAll() {
		return deficienciaFuncionalDAO.findAll();
	}

}
