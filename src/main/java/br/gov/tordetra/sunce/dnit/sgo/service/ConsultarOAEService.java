/*
 * Looks up one OAE on the situation web service by its integration code, then opens it for
 * viewing. On the UI thread, onPreExecute shows a wait popup and hands this task to it through
 * setTask. The request runs in doInBackground. onPostExecute then closes the popup and either
 * shows an information popup with the failure reason or starts ObraActivity with the returned
 * record and read-only set. If the task is cancelled, onCancelled only closes the popup.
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
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEConsultaWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.ConsultarOAEResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ConsultaSituacaoService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.IConsultaSituacaoService;

public class ConsultarOAEService extends AsyncTask<String, Void, ConsultarOAEResponse> {
    
    /**
     * Created in onPreExecute, so onPostExecute and onCancelled depend on execute having run
     * first.
     */
    private PopupEspera popupEspera;
    private Activity activity;
    
    public ConsultarOAEService(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        popupEspera = new PopupEspera(activity, R.string.msg_consulta_situacao, R.string.msg_consultando_oae);
        popupEspera.setTask(this);
        popupEspera.exibir();
    }
    
    @Override
    protected ConsultarOAEResponse doInBackground(String... params) {
        ConsultarOAEResponse response;
        try {
            // Only the first parameter is read. If execute gets none, the index throws, and the
            // catch below turns that into a null response.
            String codigoIntegracao = params[0];
            response = getConsultaSituacaoService().consultarOAE(codigoIntegracao);
        } catch (Exception e) {
            Log.e("", ExceptionUtil.getStackTraceString(e));
            // Any exception becomes null, which onPostExecute shows as the generic ER004 message.
            response = null;
        }
        return response;
    }

    private IConsultaSituacaoService getConsultaSituacaoService() {
        SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService> factory = new SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService>();
        return factory.build(IConsultaSituacaoService.class, ConsultaSituacaoService.class);
    }
    
    @Override
    protected void onPostExecute(ConsultarOAEResponse response) {
        popupEspera.fechar();
        
        String mensagem = null;
        // The checks run in order: no response, then reported errors, then an expired session.
        // Only the first match sets the message. A response that passes all three opens the
        // viewer.
        if(response == null) {
            mensagem = activity.getString(R.string.ER004); 
        } else if (response.hasError()) {
            mensagem = response.getErrorsString();
        } else if (response.isSessaoExpirada()) {
            // On an expired session, the stored user is set to null before the message is shown.
            Seguranca.getInstance().setUsuario(null);
            mensagem = activity.getString(R.string.msg_sessao_expirada);
        }
        
        if (mensagem != null) {
            PopupInformativo popupInformativo = new PopupInformativo(activity,
                    R.string.msg_consulta_situacao, mensagem);
            popupInformativo.exibir();
        } else {
            Intent intent = new Intent(activity, ObraActivity.class);
            // response is non-null here, because a null response always sets mensagem.
            OAEConsultaWS oaeConsultaWS = response.getOaeConsultaWS();
            // These extra keys must match the ones the receiving activity reads.
            intent.putExtra("oaeWS", oaeConsultaWS);
            intent.putExtra("somenteLeitura", true);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCancelled() {
        popupEspera.fechar();
    }

}
