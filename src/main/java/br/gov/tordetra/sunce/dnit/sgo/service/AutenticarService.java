/*
 * Authenticates a user against the remote AppService off the UI thread and reports the outcome to
 * the calling activity. doInBackground runs autenticar, which signs the request with an Assinatura
 * built from the user and the device ID and sends the credentials and app version. On success it
 * stores the token and the user in Seguranca. Any failure becomes a message string, which
 * onPostExecute turns into the activity's result before finishing it.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.android.component.ws.client.soap.integration.ServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Assinatura;
import br.gov.tordetra.sunce.dnit.sgo.domain.Usuario;
import br.gov.tordetra.sunce.dnit.sgo.exception.AutenticacaoException;
import br.gov.tordetra.sunce.dnit.sgo.security.Dispositivo;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UsuarioWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.AutenticarResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.AppService;

import java.net.MalformedURLException;

public class AutenticarService extends AsyncTask<Usuario, Void, Void> {

    private Activity activity;

    private Intent intent;

    /**
     * Shared between the worker and UI threads: null means success, otherwise it holds the text
     * returned to the caller as msgLogin.
     */
    String mensagem;

    private Usuario usuario;

    public AutenticarService(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        InjectUtil.doInjection(this, activity);
    }

    @Override
    protected Void doInBackground(Usuario... usuario) {

        // Only the first argument is used, so execute must receive at least one Usuario; mensagem
        // is reset so a previous run's error cannot carry into this result.
        this.usuario = usuario[0];
        mensagem = null;
        // Server-reported errors arrive as AutenticacaoException and keep their text; any other
        // exception is logged and replaced by the generic ER004 message.
        try {
            autenticar();
        } catch (AutenticacaoException e) {
            mensagem = e.getMessage();
        } catch (Exception e) {
            Log.e("", ExceptionUtil.getStackTraceString(e));
            mensagem = activity.getString(R.string.ER004);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The caller reads the 'autenticado' extra for the outcome; on failure it also gets the
        // text in 'msgLogin' and the custom RESULT_ERROR code.
        if (mensagem != null) {
            intent.putExtra("autenticado", false);
            intent.putExtra("msgLogin", mensagem);
            activity.setResult(SGOMobile.RESULT_ERROR, intent);
        } else {
            intent.putExtra("autenticado", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    private void autenticar() throws MalformedURLException {
        String dispositivo = Dispositivo.getIdentificacaoUnica();
        Assinatura assinatura = new Assinatura(usuario, dispositivo);
        UsuarioWS usuarioWS = new UsuarioWS(usuario.getCpf(), usuario.getSenha());
        ServiceFactory factory = ServiceFactory.getInstance();
        AppService appService = factory.newService(AppService.class, SGOMobile.SERVICE_URL);
        // gerar() and getTime() come from the same Assinatura instance, so the signature and
        // timestamp sent belong together.
        AutenticarResponse response = appService.autenticar(assinatura.gerar(), assinatura.getTime(), usuarioWS,
                Dispositivo.getIdentificacaoUnica(), SGOMobile.APP_VERSION);

        if (response.hasError()) {
            throw new AutenticacaoException(response.getErrorsString());
        }

        usuario.setToken(response.getToken());
        Seguranca.getInstance().setUsuario(usuario);
        usuario.setNome(response.getNomeUsuario());
        // The password is cleared only after the call, because UsuarioWS needed it to build the
        // request.
        usuario.setSenha(null);
    }

}
