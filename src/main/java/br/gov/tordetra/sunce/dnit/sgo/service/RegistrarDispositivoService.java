/*
 * Registers this device for the given user with the app web service during login, reports the
 * outcome to the calling activity through setResult, and finishes that activity. doInBackground
 * sends the CPF and password along with the device's unique identification and the app version. On
 * success it stores the returned key, copies the token, key and name into the Usuario, clears its
 * password and sets it as the current user. If the service reports errors, its text becomes the
 * login message; any other exception becomes ER004. onPostExecute turns that message into the
 * extras on the caller's intent.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.android.component.ws.client.soap.integration.ServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IUsuarioBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Usuario;
import br.gov.tordetra.sunce.dnit.sgo.exception.RegistroDispositivoException;
import br.gov.tordetra.sunce.dnit.sgo.security.Dispositivo;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UsuarioWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.RegistrarDispositivoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.AppService;

import com.google.inject.Inject;

import java.net.MalformedURLException;

public class RegistrarDispositivoService extends AsyncTask<Usuario, Void, Void> {
    
    @Inject
    private IUsuarioBC usuarioBC;
    private Activity activity;
    private Intent intent;
    private Usuario usuario;
    /**
     * Null means success. It is written in doInBackground and read in onPostExecute on the UI
     * thread.
     */
    private String mensagem;
    
    public RegistrarDispositivoService(Activity context, Intent intent) {
        this.activity = context;
        this.intent = intent;
        InjectUtil.doInjection(this, this.activity);
    }

    @Override
    protected Void doInBackground(Usuario... usuario) {
        this.usuario = usuario[0];
        mensagem = null;
        try {
            registrarDispositivo();
            Seguranca.getInstance().setUsuario(this.usuario);
        } catch (RegistroDispositivoException e) {
            mensagem = e.getMessage();
        } catch (Exception e) {
            Log.e("", ExceptionUtil.getStackTraceString(e));
            // Covers the declared MalformedURLException and anything else thrown by the service
            // call or the local store.
            mensagem = activity.getString(R.string.ER004); 
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        if (mensagem != null) {
            intent.putExtra("autenticado", false);
            intent.putExtra("msgLogin", mensagem);
            // RESULT_ERROR marks a failed login. The reason travels in msgLogin.
            activity.setResult(SGOMobile.RESULT_ERROR, intent);
        } else {
            intent.putExtra("autenticado", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Finishing in both branches delivers the intent and result code to whichever activity
        // started this one for a result.
        activity.finish();
    }

    private void registrarDispositivo() throws MalformedURLException {
        UsuarioWS usuario = new UsuarioWS(this.usuario.getCpf(), this.usuario.getSenha());
        AppService appService = ServiceFactory.getInstance().newService(AppService.class, SGOMobile.SERVICE_URL);
        RegistrarDispositivoResponse response = appService.registrarDispositivo(usuario, Dispositivo.getIdentificacaoUnica(), SGOMobile.APP_VERSION);
        if (response.hasError()) {
            // Throwing here skips every local update below, so nothing is stored when the service
            // reports errors.
            throw new RegistroDispositivoException(response.getErrorsString());
        }
        // The key is saved under the CPF before the in-memory user is changed.
        usuarioBC.registrar(usuario.getCpf(), response.getChave());
        this.usuario.setToken(response.getToken());
        this.usuario.setChave(response.getChave());
        this.usuario.setNome(response.getNomeUsuario());
        // After registration the Usuario no longer holds the password; it keeps the token, key and
        // name.
        this.usuario.setSenha(null);
        
        Seguranca.getInstance().setUsuario(this.usuario);
    }
    
}
