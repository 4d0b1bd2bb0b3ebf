/*
 * Declares one operation returning every TipoAdministracao record; Guice obtains the
 * implementation through TipoAdministracaoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoAdministracaoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoAdministracaoBCProvider.class)
public interface ITipoAdministracaoBC extends BC {

    List<TipoAdministracao> findAll();

}
