/*
 * Reads Empresa records: each method passes its argument straight to the injected EmpresaDAO and
 * returns its result, with no checks of its own.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.EmpresaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;

import com.google.inject.Inject;

import java.util.List;

public class EmpresaBC implements IEmpresaBC {
	
	@Inject
	private EmpresaDAO empresaDAO;
	
	@Override
	public List<Empresa> findAll() {
		return empresaDAO.findAll();
	}

	@Override
	public Empresa findById(Long id) {
		return empresaDAO.findById(id);
	}

	@Override
	public List<Empresa> findByNome(String parteDoNome) {
		return empresaDAO.findByNome(parteDoNome);
	}

}
