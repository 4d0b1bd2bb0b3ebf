/*
 * Lists every ExtensaoRelativa by passing findAll straight to the injected ExtensaoRelativaDAO,
 * with no filtering of its own.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.ExtensaoRelativaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;

import com.google.inject.Inject;

import java.util.List;

public class ExtensaoRelativaBC implements IExtensaoRelativaBC {
	
	@Inject
	private ExtensaoRelativaDAO extensaoDAO;
	
	@Override
	public List<ExtensaoRelativa> findAll() {
		return extensaoDAO.findAll();
	}

}
