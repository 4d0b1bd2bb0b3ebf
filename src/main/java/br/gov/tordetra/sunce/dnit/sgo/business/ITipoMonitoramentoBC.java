/*
 * Declares one operation returning every TipoMonitoramento record; Guice obtains the
 * implementation through TipoMonitoramentoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.TipoMonitoramentoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(TipoMonitoramentoBCProvider.class)
public interface ITipoMonitoramentoBC extends BC {

    List<TipoMonitoramento> findAll();

}
