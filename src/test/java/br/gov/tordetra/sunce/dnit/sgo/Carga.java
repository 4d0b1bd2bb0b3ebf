package br.gov.tordetra.sunce.dnit.sgo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;


/**
 * Loads the reference tables as a user does: main menu "Carregar dados" → "Sim" → login
 * 11111111111/senha123 → OK; then closes the dialog that tells the end of the load.
 */
public final class Carga {

	private Carga() {
	}

	public static AppHost carregar(AppHost host) {
		host.atual().findViewById(R.id.tvw_princ_botao_carregar_dados).performClick();
		((AlertDialog) AppHost.dialogo()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		host.aguardar();
		((EditText) host.atual().findViewById(R.id.ett_dialogo_usuario)).setText("11111111111");
		((EditText) host.atual().findViewById(R.id.ett_dialogo_senha)).setText("senha123");
		host.atual().findViewById(R.id.btn_dialogo_autenticacao_ok).performClick();
		host.aguardar();
		Dialog fim = AppHost.dialogo();
		if (fim == null || !AppHost.textos(fim.getWindow().getDecorView()).contains(host.atual().getString(R.string.IN001))) {
			throw new IllegalStateException("carga falhou");
		}
		fim.dismiss();
		return host;
	}
}
