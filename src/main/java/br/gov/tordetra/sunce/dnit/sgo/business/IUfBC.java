/*
 * Declares UF lookups that return all states, or one state by its numeric id, supplied through
 * UfBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.UfBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(UfBCProvider.class)
public interface IUfBC extends BC {

    List<UF> findAll();

    UF findById(Long uf);

}
