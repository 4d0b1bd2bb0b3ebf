/*
 * Declares VersaoPnv operations: lookup by id, fetching the highest version, and including a
 * version received in a data load.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.VersaoPnvBCProvider;

import com.google.inject.ProvidedBy;

@ProvidedBy(VersaoPnvBCProvider.class)
public interface IVersaoPnvBC extends BC {

    VersaoPnv findById(Long codigo);

    VersaoPnv findMaxVersaoPnv();

    void incluirVersaoPnvCarga(VersaoPnv versaoPnvCarga);

}
