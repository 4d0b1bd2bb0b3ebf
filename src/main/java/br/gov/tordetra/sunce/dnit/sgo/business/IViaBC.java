/*
 * Declares Via lookups by id, by UF within a version, and by version alone, supplied through
 * ViaBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ViaBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ViaBCProvider.class)
public interface IViaBC extends BC {

    Via findById(Long codigo);

    List<Via> findByUF(Long uf, Long versao);

    List<Via> findByVersao(Long versao);

}
