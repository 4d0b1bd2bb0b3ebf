/*
 * Business interface, obtained through ExtensaoRelativaBCProvider, for listing every
 * ExtensaoRelativa with findAll.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ExtensaoRelativaBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ExtensaoRelativaBCProvider.class)
public interface IExtensaoRelativaBC extends BC {
	
	List<ExtensaoRelativa> findAll();

}
