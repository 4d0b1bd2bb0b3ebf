package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;

/**
 * Sobe o servidor substituto e abre o aplicativo no menu principal; dá aos testes dos trabalhos do
 * menu o que o usuário faz neles: tocar num botão, responder a um diálogo, entrar com cpf e senha.
 */
public abstract class MenuPrincipalTestBase extends AppTeste {

	@Before
	public void prepararCenario() throws Exception {
		host.aguardar();
	}

	/** Toca no botão do diálogo aberto: NEUTRAL é "Sim", NEGATIVE "Não", POSITIVE o OK do informativo. */
	protected Activity responder(int botao) {
		((AlertDialog) AppHost.dialogo()).getButton(botao).performClick();
		return host.aguardar().atual();
	}

	protected static String textoDialogo() {
		return AppHost.dialogo() == null ? "" : AppHost.textos(AppHost.dialogo().getWindow().getDecorView());
	}

	protected String texto(int id) {
		return host.atual().getString(id);
	}

	/** Preenche a tela de autenticação aberta e toca em OK. */
	protected Activity entrar(String cpf, String senha) {
		((EditText) host.atual().findViewById(R.id.ett_dialogo_usuario)).setText(cpf);
		((EditText) host.atual().findViewById(R.id.ett_dialogo_senha)).setText(senha);
		return clicar(R.id.btn_dialogo_autenticacao_ok);
	}

	/** Menu "Carregar dados", "Sim" na confirmação: abre a autenticação quando não há sessão. */
	protected Activity carregarDados() {
		clicar(R.id.tvw_princ_botao_carregar_dados);
		return responder(AlertDialog.BUTTON_NEUTRAL);
	}

	protected static long contar(String sql, String... argumentos) {
		SQLiteDatabase banco = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("DB_SGO").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.longForQuery(banco, sql, argumentos);
		} finally {
			banco.close();
		}
	}

	protected static String consultar(String sql, String... argumentos) {
		SQLiteDatabase banco = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("DB_SGO").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.stringForQuery(banco, sql, argumentos);
		} finally {
			banco.close();
		}
	}
}
