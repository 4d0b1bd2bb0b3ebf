/*
 * Manages the elements attached to an Obra, storing them through the injected DAO and creating or
 * removing their inspected-element records through IElementoInspecionadoBC. Each inserted element
 * gets one inspected element per local inspection id. Local edits first hand the codigoMobile of
 * already-stored elements to excluirByCodigosMobile, then insert or update each element. Web sync
 * matches each incoming element by codigoMobile or codigoWeb, inserts or updates it, and then
 * deletes whatever buscarPorObraExceto returns for the received codigoWeb values, together with
 * their inspected elements.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.ElementoObraDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ElementoObraBC implements IElementoObraBC {
	
	@Inject
	private IElementoInspecionadoBC elementoInspecionadoBC;
	@Inject
	private ElementoObraDAO elementoObraDAO;
	
	/**
	 * Example: ids [3, 5] store the element, then two inspected elements tied to Inspecao(3) and
	 * Inspecao(5); persistir stores each without children. When CollectionUtil.isEmpty reports the
	 * list empty, none are created.
	 */
	@Override
	public void incluir(Obra obra, ElementoObra elementoObra, List<Long> idsInspecaoLocal) {
		elementoObraDAO.incluir(obra, elementoObra);
		
		if (!CollectionUtil.isEmpty(idsInspecaoLocal)) {
			for (Long idInspecao: idsInspecaoLocal) {
				ElementoInspecionado elementoInspecionado = new ElementoInspecionado(elementoObra);
				elementoInspecionado.setInspecao(new Inspecao(idInspecao));
				elementoInspecionadoBC.persistir(elementoInspecionado);
			}
		}
	}

	/**
	 * Permitir alterar os elementos já cadastrados, e excluír os removidos.
	 *
	 * @param obra
	 * @param idsInspecaoLocal
	 */
	@Override
	public void alterar(Obra obra, List<Long> idsInspecaoLocal) {
		// Only elements that are not new contribute their codigoMobile. The DAO call runs before
		// the save loop, so elements inserted below are not yet stored when it runs.
		List<Long> listaIDsNaoExcluir = new ArrayList<>();
		Iterator<ElementoObra> iterator = obra.getElementos().iterator();
		while (iterator.hasNext()) {
			ElementoObra elementoObra = iterator.next();
			if (!elementoObra.isNew()) {
				listaIDsNaoExcluir.add(elementoObra.getCodigoMobile());
			}
		}
		excluir(obra, listaIDsNaoExcluir);

		// Persistir os elementos.
		iterator = obra.getElementos().iterator();
		while (iterator.hasNext()) {
			ElementoObra elementoObra = iterator.next();
			// New elements get inspected-element records for idsInspecaoLocal. Existing ones are
			// only altered, so their inspected elements stay as they are.
			if (elementoObra.isNew()) {
				incluir(obra, elementoObra, idsInspecaoLocal);
			} else {
				alterar(elementoObra);
			}
		}
	}

	@Override
	public void persistirFromWeb(Obra obra, List<Long> idsInspecaoLocal) {
			// Every incoming codigoWeb is kept, including any null one, and this list is later
			// passed to buscarPorObraExceto.
			List<Long> idsManter = new ArrayList<>();
		Iterator<ElementoObra> iterator = obra.getElementos().iterator();
		while (iterator.hasNext()) {
			ElementoObra elementoObra = iterator.next();
			idsManter.add(elementoObra.getCodigoWeb());
		}

		// Persistir os elementos.
		iterator = obra.getElementos().iterator();
		while (iterator.hasNext()) {
			ElementoObra elementoObra = iterator.next();
			ElementoObra elementoObraExistente;
			if(elementoObra.getCodigoMobile() != null){
				elementoObraExistente = buscarPorCodigoMobile(elementoObra.getCodigoMobile());
			} else{
				elementoObraExistente = buscarPorCodigoWeb(elementoObra.getCodigoWeb());
			}

			if(elementoObraExistente == null){
				incluir(obra, elementoObra, idsInspecaoLocal);
			}else{
				// Copies the stored codigoMobile onto the incoming element before the update.
				elementoObra.setCodigoMobile(elementoObraExistente.getCodigoMobile());
				alterar(elementoObra);
			}
		}

		// Buscar e excluir os ids não voltados da Web.
		List<ElementoObra> elementosExcluir = buscarPorObraExceto(obra, idsManter);
		// Null or empty results skip deletion. The inspected elements of each deleted element are
		// removed before the element itself.
		if(elementosExcluir != null && !elementosExcluir.isEmpty()){
			excluir(elementosExcluir);
		}
	}
	
	private void alterar(ElementoObra elementoObra) {
		elementoObraDAO.alterar(elementoObra);
	}

	@Override
	public void excluir(Obra obra) {
		elementoObraDAO.excluirByObra(obra);
	}


	private void excluir(Obra obra, List<Long> listaIDsNaoExcluir) {
		elementoObraDAO.excluirByCodigosMobile(obra, listaIDsNaoExcluir);
	}

	/**
	 * Exclui os elementos Obra e dependências.
	 * @param elementos
	 */
	private void excluir(List<ElementoObra> elementos) {
		elementoInspecionadoBC.excluirByElementosObra(elementos);
		elementoObraDAO.excluir(elementos);
	}

	@Override
	public List<ElementoObra> findByObra(Obra obra) {
		return elementoObraDAO.findByObra(obra);
	}

	@Override
	public ElementoObra buscarPorCodigoWeb(Long codigoWeb){
		return elementoObraDAO.findByCodigoWeb(codigoWeb);
	}

	@Override
	public ElementoObra buscarPorCodigoMobile(Long codigoMobile){
		return elementoObraDAO.findByCodigoMobile(codigoMobile);
	}

	public ElementoObra buscarPorObraCodigoWeb(Obra obra, Long codigoWeb){
		return elementoObraDAO.findByObraCodigoWeb(obra, codigoWeb);
	}

	private List<ElementoObra> buscarPorObraExceto(Obra obra, List<Long> ids){
		return elementoObraDAO.buscarPorObraExceto(obra, ids);
	}

	@Override
	public boolean validarDetalheElemento(List<ElementoObra> listaElementosObra, ElementoObra novoElementoObra) {
		// Valid only if the list does not already hold the new element by ElementoObra.equals. A
		// null list throws.
		return !listaElementosObra.contains(novoElementoObra);
	}

}
