/*
 * Declares Pnv lookups by id and by UF, via, local type, pk and version, plus the inclusion of a
 * load Pnv through incluirPnvCarga.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.PnvBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(PnvBCProvider.class)
public interface IPnvBC extends BC {

    Pnv findById(Long codigo);

    List<Pnv> findByUFViaLocalVersao(Long uf, Long tipoLocal, Double pk, Long versao);

    void incluirPnvCarga(Pnv pnvCarga);

}
