/*
 * Loads PNV data by sending the service the newest locally stored PNV version and the last TB_PNV
 * load date. It saves the returned version and then runs the base task's executar. The response is
 * kept in the carga field so the overridden carregar can hand it back.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.business.VersaoPnvBC;
import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.exception.SessaoExpiradaException;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarPnvResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;

import com.google.inject.Inject;

import java.util.Date;

public class CarregarPnvTask extends CargaBasicaTask<PnvWS> {

	private static final long serialVersionUID = 1L;

	private CarregarPnvResponse carga;

	@Inject
	private VersaoPnvBC versaoPnvBC;

	private CargaDAO<PnvWS> dao = new CargaDAO<PnvWS>("TB_PNV");

	@Override
	protected CargaDAO<PnvWS> getDAO() {
		return dao;
	}

	@Override
	public void executar() throws CargaException, SessaoExpiradaException {

		Date dataUltimaCarga = getDAO().getUltimaData();
		String dataFormatada = FormatterUtil.formatDateTime(dataUltimaCarga);
		VersaoPnv versaoAtual = versaoPnvBC.findMaxVersaoPnv();

		// Stays null when no version is stored locally. Otherwise only id, ano and the version
		// text (sent as descricao) are copied.
		PnvVersaoWS versaoAtualWS = null;
		if (versaoAtual != null) {
			versaoAtualWS = new PnvVersaoWS();
			versaoAtualWS.setId(versaoAtual.getId());
			versaoAtualWS.setAno(versaoAtual.getAno());
			versaoAtualWS.setDescricao(versaoAtual.getVersao());
		}

		carga = getCargaService().carregarPnv(versaoAtualWS, dataFormatada);
		// On errors the response goes to handleError and the session and save steps are skipped.
		if (carga.hasError()) {
			handleError(carga);
		} else if (carga.isSessaoExpirada()) {
			throw new SessaoExpiradaException();
		} else {
			// The returned version is stored with the server's current date before
			// super.executar() runs.
			versaoPnvBC.carregar(carga.getVersaoPNV(), carga.getDataAtual());
			super.executar();
		}
	}

	/**
	 * Ignores data and returns the response fetched in executar, so it is null until executar has
	 * run.
	 */
	@Override
	protected ResponseDefaultCarga<PnvWS> carregar(String data) {
		return carga;
	}

}
