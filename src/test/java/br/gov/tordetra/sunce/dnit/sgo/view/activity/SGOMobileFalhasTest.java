package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;

/** O menu principal quando a verificação de atualização é abandonada ou a cópia do manual falha. */
@RunWith(RobolectricTestRunner.class)
public class SGOMobileFalhasTest extends MenuPrincipalTestBase {

	@Test
	public void voltarDaVerificacaoDeAtualizacaoDeixaOMenu() throws Exception {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		// o aplicativo recomeça com um servidor que aceita a conexão e não responde: a verificação
		// automática fica em andamento
		ServerSocket mudo = new ServerSocket(0);
		Socket conexao = null;
		try {
			host = AppHost.iniciar(mudo.getLocalPort()).seguir();
			assertEquals(VerificarAtualizacaoActivity.class, host.atual().getClass());
			conexao = mudo.accept();

			host.atual().onBackPressed();
			host.seguir();
		} finally {
			if (conexao != null) {
				conexao.close();
			}
			mudo.close();
		}
		host.aguardar();

		assertEquals(SGOMobile.class, host.atual().getClass());
		assertNull(AppHost.dialogo());
	}

	@Test
	public void ajudaSemOManualCopiadoAvisaOErro() throws Exception {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		// um arquivo no lugar da pasta ajuda: a cópia do manual falha
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ajuda").createNewFile());

		clicar(R.id.tvw_princ_botao_ajuda);

		assertEquals(texto(R.string.ER004), ShadowToast.getTextOfLatestToast());
		assertTrue(host.externos.isEmpty());
	}
}
