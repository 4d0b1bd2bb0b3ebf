/*
 * Keeps each inspected element in step with its child damage and insufficiency records, storing
 * rows through the injected DAO and passing the children to their own business controllers.
 * Inserts store the parent, then each child with a back-reference to it. Updates alter the parent
 * and let the child controllers reconcile their lists. Deletes remove children before parents. Web
 * data is matched to stored rows by codigoMobile, or by codigoWeb when that is absent.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.ElementoInspecionadoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;

import com.google.inject.Inject;

import java.util.List;

public class ElementoInspecionadoBC implements IElementoInspecionadoBC {
	
	@Inject
	private IDanoElementoBC danoElementoBC;
	@Inject
	private ElementoInspecionadoDAO elementoInspecionadoDAO;
	@Inject
	private IInsuficienciaElementoBC insuficienciaElementoBC;

	/**
	 * Stores the parent before any child and points each child at it before the child's own
	 * insert. A null child list is skipped and an empty one inserts nothing.
	 */
	@Override
	public void incluir(ElementoInspecionado elementoInspecionado) {
		elementoInspecionadoDAO.incluir(elementoInspecionado);
		
		List<DanoElemento> danosElemento = elementoInspecionado.getDanosElemento();
		if (danosElemento != null) {
			for (DanoElemento danoElemento : danosElemento) {
				danoElemento.setElementoInspecionado(elementoInspecionado);
				danoElementoBC.incluir(danoElemento);
			}
		}
		
		List<InsuficienciaElemento> insuficienciasElemento = elementoInspecionado.getInsuficienciasElemento();
		if (insuficienciasElemento != null) {
			for (InsuficienciaElemento insuficienciaElemento : insuficienciasElemento) {
				insuficienciaElemento.setElementoInspecionado(elementoInspecionado);
				insuficienciaElementoBC.incluir(insuficienciaElemento);
			}
		}
	}

	/**
	 * Inserts only the element itself; unlike incluir, its damage and insufficiency lists are not
	 * stored here.
	 */
	@Override
	public void persistir(ElementoInspecionado elementoInspecionado) {
		elementoInspecionadoDAO.incluir(elementoInspecionado);		
	}


	@Override
	public void persistir(List<ElementoInspecionado> elementosInspecionados) {
		for (ElementoInspecionado elementoInspecionado : elementosInspecionados) {
			// New elements go through incluir so their children are inserted too. Stored ones are
			// altered and their children reconciled by the child controllers. A null list fails at
			// the loop.
			if (elementoInspecionado.isNew()) {
				incluir(elementoInspecionado);
			} else {
				elementoInspecionadoDAO.alterar(elementoInspecionado);
				danoElementoBC.persistir(elementoInspecionado);
				insuficienciaElementoBC.persistir(elementoInspecionado);
			}
		}
	}

	@Override
	public void persistirFromWeb(ElementoInspecionado elementoInspecionado) {
		ElementoInspecionado elementoInspecionadoExistente;
		// A codigoMobile, when present, is the lookup key; otherwise codigoWeb is used.
		if(elementoInspecionado.getCodigoMobile() != null){
			elementoInspecionadoExistente = buscarPorCodigoMobile(elementoInspecionado.getCodigoMobile());
		} else{
			elementoInspecionadoExistente = buscarPorCodigoWeb(elementoInspecionado.getCodigoWeb());
		}

		if(elementoInspecionadoExistente == null){
			incluir(elementoInspecionado);
		} else{
			// Example: incoming codigoMobile null, codigoWeb 42, and a stored match with
			// codigoMobile 7; the incoming object is given 7, altered, and its children are passed
			// on for web persistence.
			elementoInspecionado.setCodigoMobile(elementoInspecionadoExistente.getCodigoMobile());
			elementoInspecionadoDAO.alterar(elementoInspecionado);
			danoElementoBC.persistirFromWeb(elementoInspecionado);
			insuficienciaElementoBC.persistirFromWeb(elementoInspecionado);
		}
	}

	@Override
	public void excluirByElementosObra(List<ElementoObra> elementos) {
		List<ElementoInspecionado> elementosInspecionados = buscarPorElementosObra(elementos);
		excluir(elementosInspecionados);
	}
	
	@Override
	public void excluirByInspecao(Inspecao inspecao) {
		List<ElementoInspecionado> elementosInspecionados = buscarPorInspecao(inspecao);
		excluir(elementosInspecionados);
	}

	/**
	 * Exclui os elementos Inspecionados e seus subtipos(insuficiência e dano elemento)
	 * @param elementosInspecionados
	 */
	private void excluir(List<ElementoInspecionado> elementosInspecionados) {
		// Null or empty lists skip all three calls. Damage and insufficiency rows go before the
		// elements they belong to.
		if (elementosInspecionados != null && !elementosInspecionados.isEmpty()) {
			danoElementoBC.excluirByElementosInspecionados(elementosInspecionados);
			insuficienciaElementoBC.excluirByElementosInspecionados(elementosInspecionados);
			elementoInspecionadoDAO.excluir(elementosInspecionados);
		}
	}
	
	public ElementoInspecionado buscarPorCodigoMobile(Long codigoMobile){
		return elementoInspecionadoDAO.findByCodigoMobile(codigoMobile);
	}

	public ElementoInspecionado buscarPorCodigoWeb(Long codigoWeb){
		return elementoInspecionadoDAO.findByCodigoWeb(codigoWeb);
	}

	
	private List<ElementoInspecionado> buscarPorElementosObra(List<ElementoObra> elementos) {
		return elementoInspecionadoDAO.findByElementosObra(elementos);
	}
	
	@Override
	public List<ElementoInspecionado> buscarPorInspecao(Inspecao inspecao) {
		return elementoInspecionadoDAO.findByInspecao(inspecao);
	}

	@Override
	public boolean isElementoEmInspecao(Long codigoelementoObra) {
		// A null code returns false without a query; otherwise any count above zero means true.
		return codigoelementoObra != null?elementoInspecionadoDAO.countElementosEmInspecao(codigoelementoObra) > 0:false;
	}
}
