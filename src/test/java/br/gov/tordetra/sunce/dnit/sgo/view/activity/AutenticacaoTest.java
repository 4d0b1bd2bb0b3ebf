/*
 * One test takes a user through four logins against the server of MenuPrincipalTestBase. First an
 * empty CPF is refused and a valid first login stores a key in TB_USUARIO; after a restart a wrong
 * password is refused and the right one is accepted. After each attempt it reads the dialog, the
 * session user in Seguranca, and the database through consultar and contar. This shows the stored
 * key stays the same and TB_USUARIO still holds one row.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;

/** O primeiro login registra o dispositivo; os seguintes autenticam com a assinatura da chave. */
@RunWith(RobolectricTestRunner.class)
public class AutenticacaoTest extends MenuPrincipalTestBase {

	@Test
	public void primeiroLoginRegistraODispositivoEOsSeguintesAutenticamComAAssinatura() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);

		carregarDados();
		entrar("", "senha123");
		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.err_campos_obrigatorios_nao_preenchidos)));
		// The same dialog helpers serve every attempt, so each failed login is dismissed with OK
		// before carregarDados starts the next one.
		responder(AlertDialog.BUTTON_NEUTRAL);

		carregarDados();
		entrar("11111111111", "senha123");
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		assertEquals("Inspetor Teste", Seguranca.getInstance().getUsuario().getNome());
		String chave = consultar("SELECT de_chave FROM TB_USUARIO WHERE nu_cpf = ?", "11111111111");
		// The key must be 32 lowercase hex characters, the length of a 128-bit value written in
		// hex.
		assertTrue(chave, chave.matches("[0-9a-f]{32}"));
		responder(AlertDialog.BUTTON_NEUTRAL);

		// o aplicativo recomeça: a sessão em memória se perde, a chave fica no aparelho
		host = AppHost.iniciar(servidor.getPort()).aguardar();
		responder(AlertDialog.BUTTON_NEGATIVE);
		carregarDados();
		entrar("11111111111", "senha errada");
		assertTrue(textoDialogo(), textoDialogo().contains("Usuário ou senha inválidos."));
		responder(AlertDialog.BUTTON_NEUTRAL);

		carregarDados();
		entrar("11111111111", "senha123");
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		assertEquals(1, contar("SELECT COUNT(*) FROM TB_USUARIO"));
		assertEquals(chave, consultar("SELECT de_chave FROM TB_USUARIO WHERE nu_cpf = ?", "11111111111"));
	}
}
