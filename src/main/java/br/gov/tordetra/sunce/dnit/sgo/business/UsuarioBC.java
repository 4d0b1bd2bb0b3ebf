/*
 * Stores and reads a chave per cpf through the injected UsuarioDAO. SGOInvocationHandler checks
 * @Transactional by method name. When registrar is called through that handler as the outermost
 * call, it therefore runs between a begin and a commit, while findChaveByCpf does not.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.annotation.Transactional;
import br.gov.tordetra.sunce.dnit.sgo.dao.UsuarioDAO;

import com.google.inject.Inject;

public class UsuarioBC implements IUsuarioBC {
	
	@Inject
	private UsuarioDAO usuarioDAO;
	
	/*
	 * (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUsuarioBC#registrar(java.lang.String, java.lang.String)
	 */
	@Transactional
	public void registrar(String cpf, String chave) {
		this.usuarioDAO.registrar(cpf, chave);
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IUsuarioBC#findChaveByCpf(java.lang.String)
	 */
	public String findChaveByCpf(String cpf) {
		return this.usuarioDAO.findChaveByCpf(cpf);
	}

}
