/*
 * Declares Unidade lookups: all units, one by id, those matching a sigla-or-name text, and those
 * under a regional superintendency's code. Instances come through UnidadeBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.UnidadeBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(UnidadeBCProvider.class)
public interface IUnidadeBC extends BC {

    List<Unidade> findAll();

    Unidade findById(Long codigo);

    List<Unidade> findBySiglaOuNome(String siglaOuNome);

    List<Unidade> findBySuperintendenciaRegional(Long codigo);

}
