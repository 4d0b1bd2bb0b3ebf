/*
 * Business interface, obtained through CondicaoEstabilidadeConservacaoBCProvider, for listing
 * every CondicaoEstabilidadeConservacao record with findAll.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.CondicaoEstabilidadeConservacaoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(CondicaoEstabilidadeConservacaoBCProvider.class)
public interface ICondicaoEstabilidadeConservacaoBC extends BC {

	List<CondicaoEstabilidadeConservacao> findAll();

}
