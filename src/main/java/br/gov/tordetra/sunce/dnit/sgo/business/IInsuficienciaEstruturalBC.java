/*
 * Declares a single operation that returns every InsuficienciaEstrutural record. When no explicit
 * binding exists, Guice builds instances through InsuficienciaEstruturalBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.InsuficienciaEstruturalBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(InsuficienciaEstruturalBCProvider.class)
public interface IInsuficienciaEstruturalBC extends BC {

    List<InsuficienciaEstrutural> findAll();

}
