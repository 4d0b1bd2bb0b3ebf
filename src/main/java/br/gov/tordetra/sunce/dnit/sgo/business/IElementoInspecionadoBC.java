/*
 * Inspected-element operations, obtained through ElementoInspecionadoBCProvider and implemented by
 * ElementoInspecionadoBC: insert with children, local and web persistence, deletion by obra
 * elements or by inspection, and lookup by inspection.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ElementoInspecionadoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ElementoInspecionadoBCProvider.class)
public interface IElementoInspecionadoBC extends BC {
	
	void incluir(ElementoInspecionado elementoInspecionado);

	void persistir(ElementoInspecionado elementoInspecionado);
	
	void persistir(List<ElementoInspecionado> elementoInspecionado);

	void persistirFromWeb(ElementoInspecionado elementoInspecionado);

	void excluirByElementosObra(List<ElementoObra> elementos);
	
	void excluirByInspecao(Inspecao inspecao);

	List<ElementoInspecionado> buscarPorInspecao(Inspecao inspecao);

	/**
	 * In ElementoInspecionadoBC a null code gives false; otherwise true when the DAO counts at
	 * least one.
	 */
	boolean isElementoEmInspecao(Long codigoElemento);

}
