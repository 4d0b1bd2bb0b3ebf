/*
 * Declares one operation returning every TipoEstrutura record, with instances supplied by Guice
 * through TipoEstruturaBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoEstruturaBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoEstruturaBCProvider.class)
public interface ITipoEstruturaBC extends BC {

    List<TipoEstrutura> findAll();

}
