/*
 * Stores the damages of an inspected element through the injected DAO along two paths. persistir
 * applies local edits: it inserts new items, updates the others, then deletes the ones the element
 * marks as removed. persistirFromWeb applies data from the web: it first deletes stored rows whose
 * web code is not in the incoming list, then inserts or updates each incoming item. The lookups by
 * mobile or web code decide which stored row an item matches.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.DanoElementoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class DanoElementoBC implements IDanoElementoBC {

	@Inject
	private DanoElementoDAO danoElementoDAO;

	public DanoElementoBC() {
	}

	/**
	 * Nao verifica se o registro existe, apenas inclui
	 */
	@Override
	public void incluir(DanoElemento danoElemento) {
		danoElementoDAO.incluir(danoElemento);
	}

	@Override
	public void persistir(ElementoInspecionado elementoInspecionado) {

		// When the list is null, inserts and updates are skipped but the removal step below still
		// runs.
		if (elementoInspecionado.getDanosElemento() != null) {
			for (DanoElemento danoElemento : elementoInspecionado.getDanosElemento()) {
				// isNew alone decides between insert and update; no lookup is done here.
				if (danoElemento.isNew()) {
					incluir(danoElemento);
				} else {
					alterar(danoElemento);
				}
			}
		}

		// Removal comes after saving and uses the mobile codes the element collected for removed
		// damages.
		if (elementoInspecionado.existeDanosExcluidos()) {
			danoElementoDAO.excluirByCodigosMobile(elementoInspecionado.getCodigosDanosExcluidos());
		}

	}

	@Override
	public void persistirFromWeb(ElementoInspecionado elementoInspecionado) {
		DanoElemento danoElementoExistente;
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();

		/** Mantem os danos que vieram da web */
		for (DanoElemento danoElemento : elementoInspecionado.getDanosElemento()) {
			// Every incoming web code goes into the keep list, including a null one from an item
			// without a web code.
			listaIDsNaoExcluir.add(danoElemento.getCodigoWeb());
		}
		// Deletion runs before the loop, so the lookups below never find rows removed here.
		excluirCarga(elementoInspecionado, listaIDsNaoExcluir);
		for (DanoElemento danoElemento : elementoInspecionado.getDanosElemento()) {

			// The mobile code takes precedence; the web code is searched only when the item has no
			// mobile code.
			if (danoElemento.getCodigoMobile() != null) {
				danoElementoExistente = buscarPorCodigoMobile(danoElemento.getCodigoMobile());
			} else {
				danoElementoExistente = buscarPorCodigoWeb(danoElemento.getCodigoWeb());
			}

			if (danoElementoExistente == null) {
				incluir(danoElemento);
			} else {
				// The item takes on the stored row's mobile code before alterar. For example, an
				// item with web code 7 and no mobile code that matches a stored row with mobile
				// code 12 is updated carrying 12.
				danoElemento.setCodigoMobile(danoElementoExistente.getCodigoMobile());
				alterar(danoElemento);
			}
		}
	}

	private void alterar(DanoElemento danoElemento) {
		danoElementoDAO.alterar(danoElemento);
	}

	private void excluirCarga(ElementoInspecionado elementoInspecionado, List<Long> listaIDsNaoExcluir) {
		danoElementoDAO.excluirByCodigosWeb(elementoInspecionado, listaIDsNaoExcluir);
	}

	@Override
	public void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {
		danoElementoDAO.excluirByElementosInspecionados(elementosInspecionados);
	}

	public DanoElemento buscarPorCodigoMobile(Long codigoMobile) {
		return danoElementoDAO.findByCodigoMobile(codigoMobile);
	}

	public DanoElemento buscarPorCodigoWeb(Long codigoWeb) {
		return danoElementoDAO.findByCodigoWeb(codigoWeb);
	}

	@Override
	public List<DanoElemento> buscarPorElementoInspecionado(Long codigoElemento) {
		return danoElementoDAO.findByElementoInspecionado(codigoElemento);
	}

}
