/*
 * Declares one operation returning every TipoTrem record, with instances supplied through
 * TipoTremBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoTremBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoTremBCProvider.class)
public interface ITipoTremBC extends BC {

    List<TipoTrem> findAll();

}
