/*
 * Operations on an Obra's elements, obtained through ElementoObraBCProvider: insert with one
 * inspected element per local inspection id, local and web reconciliation of the element list,
 * deletion by obra, and lookups by code.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ElementoObraBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ElementoObraBCProvider.class)
public interface IElementoObraBC extends BC {

	void incluir(Obra obra, ElementoObra elementoObra, List<Long> idsInspecaoLocal);

	void excluir(Obra obra);

	List<ElementoObra> findByObra(Obra obra);

	ElementoObra buscarPorCodigoMobile(Long codigoMobile);

	ElementoObra buscarPorCodigoWeb(Long codigoWeb);

	void persistirFromWeb(Obra obra, List<Long> idsInspecaoLocal);

	void alterar(Obra obra, List<Long> idsInspecaoLocal);

	/**
	 * In ElementoObraBC, true when newElementoObra is not already in elementosObra.
	 */
	boolean validarDetalheElemento(List<ElementoObra> elementosObra, ElementoObra newElementoObra);
}
