/*
 * Collects a CPF and password, keeps only the MD5 checksum of the password on a Usuario, and looks
 * up a locally stored key for that CPF. With no key it starts RegistrarDispositivoService,
 * otherwise AutenticarService; both are given this activity and its launching Intent. If either
 * field is empty, the activity ends at once with RESULT_ERROR and a message.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IUsuarioBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Usuario;
import br.gov.tordetra.sunce.dnit.sgo.security.Checksums;
import br.gov.tordetra.sunce.dnit.sgo.service.AutenticarService;
import br.gov.tordetra.sunce.dnit.sgo.service.RegistrarDispositivoService;

import com.google.inject.Inject;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.dialogo_autenticacao)
public class AutenticacaoActivity extends RoboActivity implements View.OnClickListener {

	@Inject
	private IUsuarioBC usuarioBC;

	@InjectView(R.id.btn_dialogo_autenticacao_ok)
	private Button btnOk;
	@InjectView(R.id.btn_dialogo_autenticacao_cancelar)
	private Button btnCancelar;
	@InjectView(R.id.ett_dialogo_usuario)
	private EditText ettUsuario;
	@InjectView(R.id.ett_dialogo_senha)
	private EditText ettSenha;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because RoboGuice sets the layout and injects the button
		// fields there; before that call they are null.
		super.onCreate(savedInstanceState);
		btnOk.setOnClickListener(this);
		btnCancelar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_dialogo_autenticacao_ok:

				String cpf = ettUsuario.getText().toString();
				String senha = ettSenha.getText().toString();

				// Both fields must be non-empty. Otherwise the else branch sets "autenticado" to
				// false and stores the message under "msgLogin", which ConsultaSituacaoActivity
				// reads and shows in a popup.
				if ((cpf != null && !cpf.isEmpty()) && (senha != null && !senha.isEmpty())) {
					Usuario usuario = new Usuario();

					usuario.setCpf(cpf);
					usuario.setSenha(Checksums.md5(senha));

					String chave = null;

					if (usuario.getCpf() != null) {
						chave = usuarioBC.findChaveByCpf(usuario.getCpf());
					}

					// A null key is stored as well, and that null is what selects the registration
					// path below.
					usuario.setChave(chave);

					// Sem chave local o dispositivo ainda precisa ser registrado
					if (chave == null) {
						registrarDispositivo(usuario);
					} else {
						autenticar(usuario);
					}
				} else {
					getIntent().putExtra("autenticado", false);
					getIntent().putExtra("msgLogin", getString(R.string.err_campos_obrigatorios_nao_preenchidos));

					// Código 2: falha no login, com mensagem em "msgLogin"
					setResult(SGOMobile.RESULT_ERROR, getIntent());
					finish();
				}

				break;
			case R.id.btn_dialogo_autenticacao_cancelar:
				// Cancelling finishes without setResult, so the caller receives RESULT_CANCELED;
				// ConsultaSituacaoActivity ignores that code.
				finish();
			break;
			default:
				finish();
			break;
		}
	}

	private void registrarDispositivo(Usuario usuario) {
		RegistrarDispositivoService service = new RegistrarDispositivoService(
				this, getIntent());
		service.execute(usuario);
	}

	private void autenticar(Usuario usuario) {
		AutenticarService service = new AutenticarService(this, getIntent());
		service.execute(usuario);
	}
}
