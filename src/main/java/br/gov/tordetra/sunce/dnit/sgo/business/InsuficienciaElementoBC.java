/*
 * Saves and reads the insufficiencies recorded for an inspected element, passing every read and
 * write to the injected DAO. persistir applies local edits: each item in the element's list is
 * inserted if new or updated otherwise, and then the removed items are deleted by their mobile
 * codes. persistirFromWeb applies a load from the web: it first asks the DAO to delete the
 * element's stored items by web code, keeping those whose web code is in the incoming list, and
 * then matches each incoming item to a stored one to decide between insert and update.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.InsuficienciaElementoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InsuficienciaElementoBC implements IInsuficienciaElementoBC {

	@Inject private InsuficienciaElementoDAO insuficienciaElementoDAO;

	@Override
	public void incluir(InsuficienciaElemento insuficienciaElemento) {
		insuficienciaElementoDAO.incluir(insuficienciaElemento);
	}

	@Override
	public void persistir(ElementoInspecionado elementoInspecionado) {
		// A null list only skips the insert and update loop; the deletion check below still runs.
		if (elementoInspecionado.getInsuficienciasElemento() != null) {
			for (InsuficienciaElemento insuficiencia : elementoInspecionado.getInsuficienciasElemento()) {
				if (insuficiencia.isNew()) {
					this.incluir(insuficiencia);
				} else {
					this.alterar(insuficiencia);
				}
			}
		}

		if (elementoInspecionado.existeInsuficienciasExcluidas()) {
			insuficienciaElementoDAO.excluirByCodigosMobile(elementoInspecionado.getCodigosInsuficienciasExcluidas());
		}
	}

	@Override
	public void persistirFromWeb(ElementoInspecionado elementoInspecionado) {
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();
		// Gathers the web code of each incoming item; these are the codes the delete step must
		// keep.
		Iterator<InsuficienciaElemento> iterador = elementoInspecionado.getInsuficienciasElemento().iterator();
		while(iterador.hasNext()){
			InsuficienciaElemento insuficienciaelemento = iterador.next();
			listaIDsNaoExcluir.add(insuficienciaelemento.getCodigoWeb());
		}
		// The delete runs before the matching loop, so the lookups below see only the rows that
		// were kept.
		this.excluirCarga(elementoInspecionado,listaIDsNaoExcluir);
		iterador = elementoInspecionado.getInsuficienciasElemento().iterator();
		while(iterador.hasNext()){
			InsuficienciaElemento insuficienciaElemento = iterador.next();
			InsuficienciaElemento insuficienciaElementoExistente;
			// A mobile code, when present, identifies the stored row; otherwise the web code is
			// used to find it.
			if(insuficienciaElemento.getCodigoMobile()!= null){
				insuficienciaElementoExistente = this.buscarPorCodigoMobile(insuficienciaElemento.getCodigoMobile());
			}else{
				insuficienciaElementoExistente = this.buscarPorCodigoWeb(insuficienciaElemento.getCodigoWeb());
			}
			if (insuficienciaElementoExistente == null) {
				this.incluir(insuficienciaElemento);
			} else{
				// Copies the stored mobile code onto the incoming item so the update hits the
				// existing row. For example, an incoming item with web code 7 and no mobile code
				// that matches a stored row with mobile code 3 becomes mobile code 3 and is
				// updated.
				insuficienciaElemento.setCodigoMobile(insuficienciaElementoExistente.getCodigoMobile());
				this.alterar(insuficienciaElemento);
			}
		}
	}

	private void alterar(InsuficienciaElemento insuficienciaElemento) {
		insuficienciaElementoDAO.alterar(insuficienciaElemento);
	}
	
	private void excluirCarga(ElementoInspecionado elementoInspecionado, List<Long> listaIDsNaoExcluir){
		insuficienciaElementoDAO.excluirByCodigosWeb(elementoInspecionado,listaIDsNaoExcluir);
	}

	@Override
	public void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {
		insuficienciaElementoDAO.excluirByElementosInspecionados(elementosInspecionados);
	}

	public InsuficienciaElemento buscarPorCodigoMobile(Long codigoMobile) {
		return insuficienciaElementoDAO.findByCodigoMobile(codigoMobile);
	}
	
	public InsuficienciaElemento buscarPorCodigoWeb(Long codigoWeb){
		return insuficienciaElementoDAO.findByCodigoWeb(codigoWeb);
	}
	
	@Override
	public List<InsuficienciaElemento> buscarPorElementoInspecionado(Long codigoElemento) {
		return insuficienciaElementoDAO.findByElementoInspecionado(codigoElemento);
	}

}
