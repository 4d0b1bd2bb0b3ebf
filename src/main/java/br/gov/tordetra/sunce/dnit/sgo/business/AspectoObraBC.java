package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.AspectoObraDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class AspectoObraBC implements IAspectoObraBC {

	@Inject
	private AspectoObraDAO aspectoObraDAO;

	public AspectoObraBC() {
	}

	@Override
	public void incluir(Obra obra, AspectoObra aspectoObra) {
		aspectoObraDAO.incluir(obra, aspectoObra);
	}

	/**
	 * 
	 * Todos aspectos com codigoMobile sao deletados exceto os passados na lista. Aspectos sem codigo mobile sao incluidos.
	 * Os aspectos com codigoMobile nao sao alterados
	 */
	@Override
	public void alterar(Obra obra) {

		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();

		for (AspectoObra aspectoObra : obra.getAspectos()) {

			// mantem somente os aspectos que ja possuem codigo mobile.
			if (aspectoObra.getCodigoMobile() != null) {
				listaIDsNaoExcluir.add(aspectoObra.getCodigoMobile());
			}
		}
		// exclui por codigo mobile.
		excluir(obra, listaIDsNaoExcluir);

		// inclui os que ainda nao possuem codigo mobile
		for (AspectoObra aspectoObra : obra.getAspectos()) {
			if (aspectoObra.getCodigoMobile() == null) {
				incluir(obra, aspectoObra);
			}
		}
	}

	/**
	 * Synchronises with the list received from the web. Stored rows whose codigoWeb is not in the
	 * list are deleted. Each received item is then looked up by codigoMobile if it has one,
	 * otherwise by codigoWeb. Unmatched items are inserted. Matched items are updated only when
	 * they carry a codigoMobile, so a match found by codigoWeb alone is left unchanged.
	 */
	@Override
	public void persistirFromWeb(Obra obra) {
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();
		AspectoObra aspectoObraExistente;

		/** Mantem os aspectos que vieram da web */
		for (AspectoObra aspectoObra : obra.getAspectos()) {
			// codigoWeb is added even when it is null.
			listaIDsNaoExcluir.add(aspectoObra.getCodigoWeb());
		}
		excluirCarga(obra, listaIDsNaoExcluir);
		for (AspectoObra aspectoObra : obra.getAspectos()) {

			if (aspectoObra.getCodigoMobile() != null) {
				aspectoObraExistente = buscarPorCodigoMobile(aspectoObra.getCodigoMobile());
			} else {
				aspectoObraExistente = buscarPorCodigoWeb(aspectoObra.getCodigoWeb());
			}

			if (aspectoObraExistente == null) {
				incluir(obra, aspectoObra);
			} else {
				if (aspectoObra.getCodigoMobile() != null) {
					aspectoObraDAO.alterar(aspectoObra);
				}
			}
		}
	}

	private void excluir(Obra obra, List<Long> listaIDsNaoExcluir) {
		aspectoObraDAO.excluirByCodigosMobile(obra, listaIDsNaoExcluir);
	}

	private void excluirCarga(Obra obra, List<Long> listaIDsNaoExcluir) {
		aspectoObraDAO.excluirByCodigosWeb(obra, listaIDsNaoExcluir);
	}

	@Override
	public void excluir(Obra obra) {
		aspectoObraDAO.excluirByObra(obra);
	}

	public AspectoObra buscarPorCodigoMobile(Long codigoMobile) {
		return aspectoObraDAO.findByCodigoMobile(codigoMobile);
	}

	private AspectoObra buscarPorCodigoWeb(Long codigoWeb) {
		return aspectoObraDAO.findByCodigoWeb(codigoWeb);
	}

	@Override
	public List<AspectoObra> findByObra(Obra obra) {
		return aspectoObraDAO.findByObra(obra);
	}

}
