/*
 * Declares RotaAlternativa operations keyed by their Obra: listing, inclusion of one route,
 * update, deletion, and web sync of a work's routes. Instances come through
 * RotaAlternativaBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.RotaAlternativaBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(RotaAlternativaBCProvider.class)
public interface IRotaAlternativaBC extends BC {

    void alterar(Obra obra);

    void excluir(Obra obra);

    List<RotaAlternativa> findByObra(Obra obra);

    void incluir(Obra obraLocal, RotaAlternativa rotaAlternativa);

    void persistirFromWeb(Obra obraLocal);

}
