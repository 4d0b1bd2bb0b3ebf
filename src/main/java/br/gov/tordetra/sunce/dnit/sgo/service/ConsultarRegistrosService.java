/*
 * Fetches the list of registered records from the situation web service and hands it to
 * ConsultaSituacaoActivity for display. onPreExecute shows a wait popup. doInBackground makes the
 * call. onPostExecute either passes the records to the activity or shows an information popup
 * whose confirm button finishes the activity. In onPostExecute the wait popup closes last, after
 * the result or message has been shown. On cancellation, onCancelled closes it.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ConsultaSituacaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarSituacaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ConsultaSituacaoService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.IConsultaSituacaoService;

public class ConsultarRegistrosService extends AsyncTask<String, Void, ConsultarSituacaoResponse> {

	private PopupEspera popupEspera;
	private ConsultaSituacaoActivity activity;

	public ConsultarRegistrosService(ConsultaSituacaoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		popupEspera = new PopupEspera(this.activity,
				R.string.msg_consulta_situacao, R.string.msg_consultando_registros);
		popupEspera.setTask(this);
		popupEspera.exibir();
	}

	@Override
	protected ConsultarSituacaoResponse doInBackground(String... params) {
		ConsultarSituacaoResponse response;
		try {
			// The String parameters given to execute are ignored, because the call takes no
			// arguments.
			response = this.getConsultaSituacaoService().consultarRegistros();
		} catch (Exception e) {
			Log.e("", ExceptionUtil.getStackTraceString(e));
			// Any exception becomes null, shown below as ER004.
			response = null;
		}
		return response;
	}

	private IConsultaSituacaoService getConsultaSituacaoService() {
        SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService> factory = new SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService>();
		return factory.build(IConsultaSituacaoService.class, ConsultaSituacaoService.class);
	}

	@Override
	protected void onPostExecute(ConsultarSituacaoResponse response) {
		String mensagem = null;
		// The checks run in the same order as the OAE lookup: null response, reported errors, then
		// expired session.
		if(response == null) {
			mensagem = this.activity.getString(R.string.ER004); 
		} else if (response.hasError()) {
			mensagem = response.getErrorsString();
		} else if (response.isSessaoExpirada()) {
            Seguranca.getInstance().setUsuario(null);
            mensagem = activity.getString(R.string.msg_sessao_expirada);
		}

		if (mensagem != null) {
			PopupInformativo popupInformativo = new PopupInformativo(this.activity,
					R.string.msg_consulta_situacao, mensagem);
			// After any failure there is nothing to show, so the screen closes once the user
			// confirms the message.
			popupInformativo.setListenerConfirmacao(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
			popupInformativo.exibir();
		} else {
			// Reached only when mensagem is null. That means the response is non-null, has no
			// errors and its session is valid.
			this.activity.exibirResultados(response.getRegistros());
		}
		this.popupEspera.fechar();
	}

	@Override
	protected void onCancelled() {
	    this.popupEspera.fechar();
	}
	
}
