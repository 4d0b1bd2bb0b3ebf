/*
 * Queries the server for one inspection's situation off the UI thread, then either opens
 * InspecaoActivity with the returned data or shows a message. doInBackground builds the
 * consultation service through SGOServiceFactory and calls it with the first argument.
 * onPostExecute closes the wait popup first and then picks the outcome from the response.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoConsultaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ConsultaSituacaoService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.IConsultaSituacaoService;

public class ConsultarInspecaoService extends AsyncTask<String, Void, ConsultarInspecaoResponse> {

	private PopupEspera popupEspera;
	
	private Activity activity;

	public ConsultarInspecaoService(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		popupEspera = new PopupEspera(activity, R.string.msg_consulta_situacao, Integer.valueOf(R.string.msg_consultando_inspecao));
		popupEspera.setTask(this);
		popupEspera.exibir();
	}

	@Override
	protected ConsultarInspecaoResponse doInBackground(String... params) {
		// Any exception is logged and becomes a null response, which onPostExecute reports with
		// the generic ER004 message; params[0] must be present.
		try {
			IConsultaSituacaoService consultaSituacaoService = getConsultaSituacaoService();
			return consultaSituacaoService.consultarInspecao(params[0]);
		} catch (Exception e) {
		    Log.e("", ExceptionUtil.getStackTraceString(e));
			return null;
		}
	}
	
	private IConsultaSituacaoService getConsultaSituacaoService() {
		SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService> factory = new SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService>();
		return factory.build(IConsultaSituacaoService.class, ConsultaSituacaoService.class);
	}
	
	@Override
	protected void onPostExecute(ConsultarInspecaoResponse response) {
		popupEspera.fechar();
		String mensagem = null;
		// Checks run in order: a null response, then server errors, then session expiry. A
		// response reporting both errors and an expired session shows the errors and leaves the
		// user in Seguranca, because only the expiry branch clears it.
		if (response == null) {
		    mensagem = activity.getString(R.string.ER004);
		} else if (response.hasError()) {
		    mensagem = response.getErrorsString();
		} else if (response.isSessaoExpirada()) {
		    Seguranca.getInstance().setUsuario(null);
		    mensagem = activity.getString(R.string.msg_sessao_expirada);
		}
		// A null mensagem means no check matched, so here response is non-null and has neither
		// errors nor an expired session.
		if (mensagem != null) {
			PopupInformativo popupInformativo = new PopupInformativo(activity, R.string.msg_consulta_situacao, mensagem);
			popupInformativo.exibir();
		} else {
			Intent intent = new Intent(activity, InspecaoActivity.class);
			InspecaoConsultaWS inspecaoWS = response.getInspecaoWS();
			intent.putExtra("inspecaoWS", inspecaoWS);
			// The inspection bean goes in the 'inspecaoWS' extra, and the 'somenteLeitura' flag is
			// set to true for the opened screen.
			intent.putExtra("somenteLeitura", true);
		    activity.startActivity(intent);
		}
	}
	
	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so the wait popup is closed here instead.
		popupEspera.fechar();
	}
}
