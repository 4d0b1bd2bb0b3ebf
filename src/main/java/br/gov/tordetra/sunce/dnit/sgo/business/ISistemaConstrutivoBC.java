/*
 * Declares one operation returning every SistemaConstrutivo record; Guice obtains the
 * implementation through SistemaConstrutivoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.SistemaConstrutivoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(SistemaConstrutivoBCProvider.class)
public interface ISistemaConstrutivoBC extends BC {

    List<SistemaConstrutivo> findAll();

}
