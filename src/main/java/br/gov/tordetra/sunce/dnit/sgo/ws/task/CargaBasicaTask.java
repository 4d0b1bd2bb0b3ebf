/*
 * Downloads one table's records changed since the last load and applies them locally. executar
 * reads the last load date from the subclass's getDAO, formats it and passes it to the subclass's
 * carregar, which fetches the matching response from the service. An error response is logged and
 * raised as CargaException, and an expired session raises SessaoExpiradaException. Otherwise
 * returned records are inserted, excluded records are deleted, and the server's current date is
 * registered, in that order. Subclasses supply only carregar and getDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.exception.SessaoExpiradaException;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.WS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefault;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ResponseDefaultCarga;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.CargaService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ICargaService;

import java.util.Date;
import java.util.List;

public abstract class CargaBasicaTask<T extends WS> implements CargaTask {

	protected static final long serialVersionUID = 1L;

	/**
	 * If any insert or deletion throws, registrarCarga is never reached for this response, so a
	 * failed run does not stamp the new date.
	 */
	public void executar() throws SessaoExpiradaException {

		Date dataUltimaCarga = getDAO().getUltimaData();
		String dataFormatada = FormatterUtil.formatDateTime(dataUltimaCarga);
		ResponseDefaultCarga<T> response = this.carregar(dataFormatada);

		// The error check comes first, so a response that is both in error and flagged as an
		// expired session raises CargaException, not SessaoExpiradaException.
		if (response.hasError()) {
			handleError(response);

		} else if (response.isSessaoExpirada()) {
			throw new SessaoExpiradaException();

		} else {
			// A null list of records is skipped, not treated as a failure, so a response with
			// nothing new still registers the load date.
			List<T> elementos = response.getRegistros();
			if (elementos != null) {
				for (T elemento : elementos) {
					getDAO().inserir(elemento);
				}
			}
			
			List<T> elementosExcluidos = response.getRegistrosExcluidos();
			if (elementosExcluidos != null) {
				if (elementosExcluidos != null) {
					for (T elemento : elementosExcluidos) {
						getDAO().excluir(elemento);
					}
				}
			}

			// The date registered comes from the response's getDataAtual, not the device clock.
			getDAO().registrarCarga(response.getDataAtual());
		}
	}

	/**
	 * Faz o tratamento necessário no caso de um erro ao carregar um registro.
	 * 
	 * @param response
	 * @throws CargaException
	 */
	protected void handleError(ResponseDefault response) {
		// This method always throws after logging under tag "WS". An override that returned
		// normally would leave executar ending without inserts or a registered date.
		String erro = response.getErrorsString();
		Log.e("WS", erro);
		throw new CargaException(erro);
	}

	protected ICargaService getCargaService() {
		// A new factory and service are built on each call, and nothing is cached between calls.
		SGOServiceFactory<ICargaService, CargaService> factory = new SGOServiceFactory<ICargaService, CargaService>();
		return factory.build(ICargaService.class, CargaService.class);
	}

	/**
	 * Receives the last load date already formatted with FormatterUtil.formatDateTime.
	 */
	protected abstract ResponseDefaultCarga<T> carregar(String data);

	protected abstract CargaDAO<T> getDAO();

}
