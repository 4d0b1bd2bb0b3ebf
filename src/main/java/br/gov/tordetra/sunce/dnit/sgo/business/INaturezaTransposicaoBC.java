/*
 * Declares one operation that lists every NaturezaTransposicao record, and Guice obtains the
 * implementation through NaturezaTransposicaoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.NaturezaTransposicaoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(NaturezaTransposicaoBCProvider.class)
public interface INaturezaTransposicaoBC extends BC {

    List<NaturezaTransposicao> findAll();

}
