/*
 * Damage records of an inspected element, obtained through DanoElementoBCProvider.
 * ElementoInspecionadoBC calls incluir for each new damage, persistir or persistirFromWeb with the
 * parent on updates, and excluirByElementosInspecionados before deleting parents.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.DanoElementoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(DanoElementoBCProvider.class)
public interface IDanoElementoBC extends BC {

	void persistir(ElementoInspecionado elementoInspecionado);
	
	void incluir(DanoElemento danoElemento);

	void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados);
	
	List<DanoElemento> buscarPorElementoInspecionado(Long codigoElementoInspecionado);

	void persistirFromWeb(ElementoInspecionado elementoInspecionado);

}
