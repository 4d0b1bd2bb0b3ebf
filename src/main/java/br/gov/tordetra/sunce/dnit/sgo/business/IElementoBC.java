/*
 * Lists every Elemento, or those matched by a description; instances come from ElementoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ElementoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ElementoBCProvider.class)
public interface IElementoBC extends BC {
	
	List<Elemento> findAll();

	List<Elemento> findByDescricao(String descricao);

}
