/*
 * Pulls OAE changes from the load web service since the last recorded load, applies them locally
 * and returns the server's current date. executar formats the last load date from the TB_OAE DAO
 * and calls the service. It stops with an exception on errors or an expired session. Otherwise it
 * deletes obras listed by inspector id and by original id, inserts PNV versions and PNVs not yet
 * stored, then persists each received OAE as an Obra with status CARREGADO. registrarCarga writes
 * a load date back through the same DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.business.ObraBC;
import br.gov.tordetra.sunce.dnit.sgo.business.PnvBC;
import br.gov.tordetra.sunce.dnit.sgo.business.VersaoPnvBC;
import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.exception.SessaoExpiradaException;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarOAEResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.CargaService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ICargaService;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarregarObraTask implements CargaTask {

	private static final long serialVersionUID = 1L;

	@Inject
	private ObraBC obraBC;

	@Inject
	private PnvBC pnvBC;

	@Inject
	private VersaoPnvBC versaoPnvBC;

	/**
	 * Load-tracking DAO bound to TB_OAE. getDataUltimaCarga reads the last date from it and
	 * registrarCarga writes through it.
	 */
	private CargaDAO<OAEWS> cargaDAO = new CargaDAO<OAEWS>("TB_OAE");

	private Date getDataUltimaCarga() {
		Date dataUltimaCarga = cargaDAO.getUltimaData();
		return dataUltimaCarga;
	}

	/**
	 * Returns response.getDataAtual(), the same Long type registrarCarga takes. Errors are checked
	 * before session expiry, so a response carrying both raises CargaException. That exception is
	 * thrown without a throws clause, so it is unchecked.
	 */
	public Long executar() throws SessaoExpiradaException {

		String dataFormatada = FormatterUtil.formatDateTime(getDataUltimaCarga());

		CarregarOAEResponse response = carregarOAEs(dataFormatada);
		if (response.hasError()) {
			String erro = response.getErrorsString();
			Log.e("WS", erro);
			throw new CargaException(erro);
		}
		if (response.isSessaoExpirada()) {
			throw new SessaoExpiradaException();
		}

		// Deletions run before the PNV inserts and the OAE persist. Each list is optional and its
		// step is skipped when it is null.
		if (response.getIdsInspetorExcluir() != null) {
			excluirCargaPorIdInspetor(response.getIdsInspetorExcluir());
		}

		if (response.getIdsOriginaisExcluir() != null) {
			excluirCargaPorIdOriginal(response.getIdsOriginaisExcluir());
		}

		if (response.getVersoesPNVParaAtualizar() != null) {
			atualizarVersaoPnvCarga(parserToVersaoPnv(response.getVersoesPNVParaAtualizar()));
		}

		if (response.getPvnsParaAtualizar() != null) {
			atualizarPnvCarga(parserToPnv(response.getPvnsParaAtualizar()));
		}

		// parseToObra has already cleared the message on every converted Obra; each is then
		// persisted with status CARREGADO.
		for (Obra obra : parseToObra(response.getOaes())) {

			obraBC.persistirFromWeb(obra, EnumStatus.CARREGADO);
		}

		return response.getDataAtual();
	}

	private List<Obra> parseToObra(List<OAEWS> registros) {
		List<Obra> listaObra = new ArrayList<Obra>();
		for (OAEWS oAEWS : registros) {
			Obra obra = oAEWS.toObra();
			obra.setMensagem(null);
			listaObra.add(obra);
		}
		return listaObra;
	}

	private CarregarOAEResponse carregarOAEs(String data) {
		ICargaService service = getCargaService();
		return service.carregarOAE(data);
	}

	/**
	 * A new factory is built on every call; no service client is cached in this task.
	 */
	private ICargaService getCargaService() {
		SGOServiceFactory<ICargaService, CargaService> factory = new SGOServiceFactory<ICargaService, CargaService>();
		return factory.build(ICargaService.class, CargaService.class);
	}

	/**
	 * Maps each inspector OAE id to a local codigoMobile. Ids with no local match (null) are
	 * skipped; otherwise a bare Obra carrying only codigoMobile is passed to obraBC.excluir.
	 */
	private void excluirCargaPorIdInspetor(List<Long> idsInspetor) {
		for (Long idInspetor : idsInspetor) {
			Long codigoMobile = obraBC.obterIdByIdOaeInspetor(idInspetor);
			if (codigoMobile != null) {
				Obra obra = new Obra();
				obra.setCodigoMobile(codigoMobile);
				obraBC.excluir(obra);
			}
		}
	}

	/**
	 * Same steps as excluirCargaPorIdInspetor, but the lookup is by original id.
	 */
	private void excluirCargaPorIdOriginal(List<Long> idsOriginais) {
		for (Long codigoOriginal : idsOriginais) {
			Long codigoMobile = obraBC.obterIdByIdOriginal(codigoOriginal);
			if (codigoMobile != null) {
				Obra obra = new Obra();
				obra.setCodigoMobile(codigoMobile);
				obraBC.excluir(obra);
			}
		}
	}

	private List<VersaoPnv> parserToVersaoPnv(List<PnvVersaoWS> pnvVersoesWS) {
		List<VersaoPnv> listaVersaoPnv = new ArrayList<VersaoPnv>();

		for (PnvVersaoWS pnvVersaoWS : pnvVersoesWS) {
			listaVersaoPnv.add(pnvVersaoWS.toVersaoPnv());
		}

		return listaVersaoPnv;
	}

	/**
	 * Inserts only versions whose id findById does not find. Existing versions are left as they
	 * are, so repeating a load with the same list adds nothing.
	 */
	private void atualizarVersaoPnvCarga(List<VersaoPnv> versoesPnv) {
		for (VersaoPnv versaoPnv : versoesPnv) {
			VersaoPnv versaoPnvExistente = versaoPnvBC.findById(versaoPnv.getId());
			if (versaoPnvExistente == null) {
				versaoPnvBC.incluirVersaoPnvCarga(versaoPnv);
			}
		}
	}

	private List<Pnv> parserToPnv(List<PnvWS> pnvs) {
		List<Pnv> listaPnv = new ArrayList<Pnv>();
		for (PnvWS pnvWS : pnvs) {
			listaPnv.add(pnvWS.toPnv());
		}
		return listaPnv;
	}

	/**
	 * Same rule as for versions: only PNVs whose id is not found locally are inserted.
	 */
	private void atualizarPnvCarga(List<Pnv> pnvs) {
		for (Pnv pnv : pnvs) {
			Pnv pnvExistente = pnvBC.findById(pnv.getId());
			if (pnvExistente == null) {
				pnvBC.incluirPnvCarga(pnv);
			}
		}
	}

	public void registrarCarga(Long dataCargaAtual) {
		cargaDAO.registrarCarga(dataCargaAtual);
	}
}
