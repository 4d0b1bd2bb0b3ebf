/*
 * Stores the deficiencies of an Obra through the injected DAO. alterar applies local edits,
 * persistirFromWeb applies a load from the web, and the other methods delete all of an obra's rows
 * or read them.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.DeficienciaObraDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class DeficienciaObraBC implements IDeficienciaObraBC {

	@Inject
	private DeficienciaObraDAO deficienciaObraDAO;

	public DeficienciaObraBC() {
	}

	@Override
	public void incluir(Obra obra, DeficienciaObra deficienciaObra) {
		deficienciaObraDAO.incluir(obra, deficienciaObra);
	}

	@Override
	public void alterar(Obra obra) {

		// Items that already have a mobile code are kept as they are and never updated. Stored
		// rows of the obra with any other mobile code are deleted, and items without a code are
		// inserted. Example: items with codes 3 and 5 plus one without a code leave rows 3 and 5,
		// delete the rest and insert one new row.
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();

		for (DeficienciaObra deficienciaObra : obra.getDeficiencias()) {
			if (deficienciaObra.getCodigoMobile() != null) {
				listaIDsNaoExcluir.add(deficienciaObra.getCodigoMobile());
			}
		}
		// Deleting first keeps the delete from reaching the rows inserted by the loop below, whose
		// codes are not in the keep list.
		excluir(obra, listaIDsNaoExcluir);

		for (DeficienciaObra deficienciaObra : obra.getDeficiencias()) {
			if (deficienciaObra.getCodigoMobile() == null) {
				incluir(obra, deficienciaObra);
			}
		}
	}

	/**
	 * Excluir registros que nao voltaram da web e incluir soh os que soh voltaram da web
	 */
	@Override
	public void persistirFromWeb(Obra obra) {
		DeficienciaObra deficienciaObraExistente;
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();

		/** Mantem as deficiencias que vieram da web */
		for (DeficienciaObra deficienciaObra : obra.getDeficiencias()) {
			listaIDsNaoExcluir.add(deficienciaObra.getCodigoWeb());
		}
		// Stored rows whose web code is missing from the incoming list are removed before any
		// lookup.
		excluirCarga(obra, listaIDsNaoExcluir);
		for (DeficienciaObra deficienciaObra : obra.getDeficiencias()) {

			// The lookup is by mobile code when the item has one, otherwise by web code.
			if (deficienciaObra.getCodigoMobile() != null) {
				deficienciaObraExistente = buscarPorCodigoMobile(deficienciaObra.getCodigoMobile());
			} else {
				deficienciaObraExistente = buscarPorCodigoWeb(deficienciaObra.getCodigoWeb());
			}

			if (deficienciaObraExistente == null) {
				incluir(obra, deficienciaObra);
			} else {
				// A match found by web code for an item without a mobile code leads to no write,
				// so only items that carry a mobile code are updated.
				if (deficienciaObra.getCodigoMobile() != null) {
					deficienciaObraDAO.alterar(deficienciaObra);
				}
			}
		}
	}

	@Override
	public void excluir(Obra obra) {
		deficienciaObraDAO.excluirByObra(obra);
	}

	private void excluir(Obra obra, List<Long> listaIDsNaoExcluir) {
		deficienciaObraDAO.excluirByCodigosMobile(obra, listaIDsNaoExcluir);
	}

	private void excluirCarga(Obra obra, List<Long> listaIDsNaoExcluir) {
		deficienciaObraDAO.excluirByCodigosWeb(obra, listaIDsNaoExcluir);
	}

	/**
	 * The lookup is public, while the web-code lookup below stays private to this class.
	 */
	public DeficienciaObra buscarPorCodigoMobile(Long codigoMobile) {
		return deficienciaObraDAO.findByCodigoMobile(codigoMobile);
	}

	private DeficienciaObra buscarPorCodigoWeb(Long codigoWeb) {
		return deficienciaObraDAO.findByCodigoWeb(codigoWeb);
	}

	@Override
	public List<DeficienciaObra> findByObra(Obra obra) {
		return deficienciaObraDAO.findByObra(obra);
	}

}
