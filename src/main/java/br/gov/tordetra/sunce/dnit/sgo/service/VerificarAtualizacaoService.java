/*
 * Asks the remote AppService on a background thread whether the running app version is current. It
 * then returns the answer to the calling activity as its result and finishes that activity. A wait
 * popup is built before the call and shown only when the intent's
 * "verificacaoAutomaticaAtualizacao" extra is false, so automatic checks run silently. The intent
 * given to the constructor is reused as the result: it is filled with either an error message or
 * the update flag and download URL.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.android.component.ws.client.soap.integration.ServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.AtualizacaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.AppService;

public class VerificarAtualizacaoService extends AsyncTask<String, Void, AtualizacaoResponse> {

    private Activity activity;

    private PopupEspera popupEspera;

    private Intent intent;
    
    private boolean verificacaoAutomatica;

    public VerificarAtualizacaoService(final Activity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
        // The intent must carry extras, because getExtras() returns null for an intent without
        // any. A missing key reads as false, so the popup is shown.
        verificacaoAutomatica = intent.getExtras().getBoolean("verificacaoAutomaticaAtualizacao");
    }

    @Override
    protected void onPreExecute() {
        this.popupEspera = new PopupEspera(this.activity, R.string.msg_atualizacao, R.string.msg_verificando_atualizacao);
        this.popupEspera.setTask(this);
        if (!verificacaoAutomatica) {
        	this.popupEspera.exibir();
        }
    }

    @Override
    protected AtualizacaoResponse doInBackground(final String... params) {
        try {
            // Every failure in creating the service or calling it is logged and turned into null.
            // onPostExecute reports a null response with the R.string.ER004 message.
            final AppService service = ServiceFactory.getInstance().newService(AppService.class, SGOMobile.SERVICE_URL);
            return service.verificarAtualizacao(SGOMobile.APP_VERSION);
        } catch (final Exception e) {
            Log.e("", ExceptionUtil.getStackTraceString(e));
            return null;
        }
    }

    @Override
    protected void onPostExecute(final AtualizacaoResponse response) {
    	// The popup is closed here only when onPreExecute showed it.
    	if (!verificacaoAutomatica) {
    		this.popupEspera.fechar();
    	}

        String msgErro = null;
        // A null response means the call failed outright, while hasError() means the server
        // answered with errors. Either case sends RESULT_ERROR.
        if (response == null) {
            msgErro = this.activity.getString(R.string.ER004);
        } else if (response.hasError()) {
        	msgErro = response.getErrorsString();
        }

        // RESULT_ERROR carries only an error message; RESULT_OK carries possuiAtualizacao, the
        // inverse of isAtualizado, and the download URL.
        if (msgErro != null) {
            this.intent.putExtra("msgVerificarAtualizacao", msgErro);
            this.activity.setResult(SGOMobile.RESULT_ERROR, this.intent);
        } else {
            this.intent.putExtra("possuiAtualizacao", !response.isAtualizado());
            this.intent.putExtra("urlAtualizacao", response.getUrl());
            this.activity.setResult(Activity.RESULT_OK, this.intent);
        }

        // finish() comes after setResult so the caller receives the filled intent.
        this.activity.finish();

    }

    @Override
    protected void onCancelled() {
    	this.popupEspera.fechar();
    }
}
