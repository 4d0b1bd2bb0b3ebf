/*
 * Looks up and loads Pnv records by forwarding each call unchanged to the injected DAO;
 * incluirPnvCarga inserts a Pnv that arrives in a load.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.PnvDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;

import com.google.inject.Inject;

import java.util.List;

public class PnvBC implements IPnvBC {

	@Inject
	private PnvDAO pnvDAO;

	public List<Pnv> findAll() {
		return pnvDAO.findAll();
	}

	@Override
	public List<Pnv> findByUFViaLocalVersao(Long idUF, Long idVia, Double km, Long idVersao) {
		return pnvDAO.findByUFViaLocalVersao(idUF, idVia, km, idVersao);
	}

	@Override
	public Pnv findById(Long idPnv) {
		return pnvDAO.findById(idPnv);
	}

	@Override
	public void incluirPnvCarga(Pnv pnv) {
		pnvDAO.incluirPnvCarga(pnv);
	}
}
