/*
 * Declares one operation returning every TipoRegiao record, with instances supplied by Guice
 * through TipoRegiaoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoRegiaoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoRegiaoBCProvider.class)
public interface ITipoRegiaoBC extends BC {

    List<TipoRegiao> findAll();

}
