/*
 * Lists the Dano records for a given element code; instances come from DanoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.DanoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(DanoBCProvider.class)
public interface IDanoBC extends BC {

	List<Dano> findByElemento(Long codigoElemento);

}
