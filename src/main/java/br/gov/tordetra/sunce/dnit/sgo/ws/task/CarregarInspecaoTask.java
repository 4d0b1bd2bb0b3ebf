/*
 * Downloads inspections changed since the last TB_OAE load and merges them into local inspections.
 * executar calls the service's carregarInspecao and checks the response for errors and an expired
 * session. It then deletes local inspections matched by inspector ids, then those matched by
 * original ids, and finally converts and persists each incoming inspection with status CARREGADO.
 * parseToInspecao links each inspection's obra and inspected elements to local records through
 * ObraBC and ElementoObraBC. Unlike CargaBasicaTask, this class never registers a load date
 * itself.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.business.ElementoObraBC;
import br.gov.tordetra.sunce.dnit.sgo.business.InspecaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ObraBC;
import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.exception.SessaoExpiradaException;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.CargaService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ICargaService;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarregarInspecaoTask implements CargaTask {

	private static final long serialVersionUID = 1L;

	/**
	 * These business objects are filled by Guice field injection; an instance created with plain
	 * new has them null, and executar would fail on first use.
	 */
	@Inject
	private InspecaoBC inspecaoBC;

	@Inject
	private ObraBC obraBC;

	@Inject
	private ElementoObraBC elementoObraBC;

	/**
	 * The date window is taken from the TB_OAE DAO, so this task asks for inspections since the
	 * last time that table was loaded.
	 */
	private CargaDAO<OAEWS> cargaDAO = new CargaDAO<OAEWS>("TB_OAE");

	private Date getDataUltimaCarga() {
		Date dataUltimaCarga = cargaDAO.getUltimaData();
		return dataUltimaCarga;
	}

	public void executar() throws SessaoExpiradaException {
		String dataFormatada = FormatterUtil.formatDateTime(getDataUltimaCarga());
		CarregarInspecaoResponse response = carregarInspecoes(dataFormatada);

		// As in CargaBasicaTask, the error check precedes the session check.
		if (response.hasError()) {
			String erro = response.getErrorsString();
			Log.e("WS", erro);
			throw new CargaException(erro);

		} else if (response.isSessaoExpirada()) {
			throw new SessaoExpiradaException();

		} else {
			// Deletions run before persisting, so an inspection that is both listed for deletion
			// and present in getInspecoes is removed first and then stored again.
			if (response.getIdsInspetorExcluir() != null) {
				if (response.getIdsInspetorExcluir() != null) {
					excluirCargaPorIdInspetor(response.getIdsInspetorExcluir());
				}
			}
			if (response.getIdsOriginaisExcluir() != null) {
				if (response.getIdsOriginaisExcluir() != null) {
					excluirCargaPorIdOriginal(response.getIdsOriginaisExcluir());
				}
			}
			if (response.getInspecoes() != null) {
				for (Inspecao inspecao : parseToInspecao(response.getInspecoes())) {
					// The same status, CARREGADO, is passed for every inspection from this
					// download.
					inspecaoBC.persistirFromWeb(inspecao, EnumStatus.CARREGADO);
				}
			}
		}
	}

	private CarregarInspecaoResponse carregarInspecoes(String data) {
		ICargaService service = getCargaService();
		return service.carregarInspecao(data);
	}

	private ICargaService getCargaService() {
		SGOServiceFactory<ICargaService, CargaService> factory = new SGOServiceFactory<ICargaService, CargaService>();
		return factory.build(ICargaService.class, CargaService.class);
	}

	private void excluirCargaPorIdInspetor(List<Long> idsInspetor) {
		// Ids with no local inspection (the lookup returns null) are skipped. For a match, an
		// Inspecao carrying only the local codigo is passed to excluir.
		for (Long idInspetor : idsInspetor) {
			Long codigo = inspecaoBC.obterIdInspecaoByIdInspecaoInspetor(idInspetor);
			if (codigo != null) {
				Inspecao inspecao = new Inspecao();
				inspecao.setCodigo(codigo);
				inspecaoBC.excluir(inspecao);
			}
		}
	}

	private void excluirCargaPorIdOriginal(List<Long> codigosOriginais) {
		// Works like excluirCargaPorIdInspetor, but looks inspections up by their original id.
		for (Long codigoOriginal : codigosOriginais) {
			Long codigo = inspecaoBC.obterIdInspecaoByIdOriginal(codigoOriginal);
			if (codigo != null) {
				Inspecao inspecao = new Inspecao();
				inspecao.setCodigo(codigo);
				inspecaoBC.excluir(inspecao);
			}
		}
	}

	/**
	 * Faz o parse para domínio do inspecaoWS
	 * @param registros
	 * @return List
	 */
	private List<Inspecao> parseToInspecao(List<InspecaoWS> registros) {
		List<Inspecao> listaInspecao = new ArrayList<Inspecao>();
		for (InspecaoWS inspecaoWS : registros) {
			// Each converted inspection has its mensagem cleared before it is returned for
			// persisting.
			Inspecao inspecao = inspecaoWS.toInspecao();
			inspecao.setMensagem(null);
			// The codigoInspetor takes precedence. For example, an obra with codigoInspetor 7
			// resolves through obterIdByIdOaeInspetor(7). With codigoInspetor null and
			// codigoOriginal 12, it resolves through obterIdByIdOriginal(12).
			if (inspecao.getObra().getCodigoInspetor() != null) {
				inspecao.getObra().setCodigoMobile(obraBC.obterIdByIdOaeInspetor(inspecao.getObra().getCodigoInspetor()));
			} else {
				inspecao.getObra().setCodigoMobile(obraBC.obterIdByIdOriginal(inspecao.getObra().getCodigoOriginal()));
			}

			for (ElementoInspecionado elementoInspecionado : inspecao.getElementosInspecionados()) {
				// Each inspected element's elementoObra from the download is replaced by the local
				// ElementoObra found by obra and codigoWeb. The obra passed here already carries
				// the codigoMobile set just above.
				ElementoObra elementoObra = elementoObraBC.buscarPorObraCodigoWeb(inspecao.getObra(), elementoInspecionado.getElementoObra().getCodigoWeb());
				elementoInspecionado.setElementoObra(elementoObra);
			}

			listaInspecao.add(inspecao);
		}
		return listaInspecao;
	}
}
