/*
 * Declares one operation returning every TipoTracado record, with instances supplied by Guice
 * through TipoTracadoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoTracadoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoTracadoBCProvider.class)
public interface ITipoTracadoBC extends BC {

    List<TipoTracado> findAll();

}
