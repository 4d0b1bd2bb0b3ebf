/*
 * Each test starts from the state MenuPrincipalTestBase leaves, with the update offer AL005
 * showing on SGOMobile. It answers dialogs and taps menu buttons, then checks the dialog text, the
 * current activity and the intents the host records in externos. Restarting with AppHost.iniciar
 * on the same port shows which prompts come back on a later start. Stopping the server shows how
 * the start-up check, the menu check and the download behave when it cannot be reached.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;

/** Verificação automática ao iniciar (sugestão de carga) e atualizar pelo menu. */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoTest extends MenuPrincipalTestBase {

	@Test
	public void aoIniciarOfereceAtualizacaoEDepoisSugereCargaSoNaPrimeiraExecucao() {
		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.AL005)));

		// Declining the update brings up the load suggestion AL009 on a first run; declining that
		// too leaves no dialog.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.AL009)));
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertNull(AppHost.dialogo());

		// On the second start only AL005 returns, and once it is declined no dialog is left, so
		// AL009 is not offered again.
		host = AppHost.iniciar(servidor.getPort()).aguardar();
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.AL005)));
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertNull(AppHost.dialogo());
	}

	@Test
	public void atualizarBaixaOApkEPedeSuaInstalacao() throws Exception {
		// Two NEGATIVE answers clear AL005 and AL009, so the main menu buttons can be tapped.
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);

		clicar(R.id.tvw_princ_botao_atualizar);
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.AL005)));
		// NEUTRAL is Sim: it downloads the file, and the app stays on SGOMobile while asking the
		// system to install it.
		responder(AlertDialog.BUTTON_NEUTRAL);

		assertEquals(SGOMobile.class, host.atual().getClass());
		Intent instalar = host.externos.get(host.externos.size() - 1);
		assertEquals(Intent.ACTION_VIEW, instalar.getAction());
		assertEquals("application/vnd.android.package-archive", instalar.getType());
		File apk = new File(instalar.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "download/SGOInspetorMobile.apk"), apk);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/SGOMobile.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void downloadQueFalhaAvisaQueNaoFoiPossivelBaixar() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		clicar(R.id.tvw_princ_botao_atualizar);
		// The server stops after the offer is shown but before Sim, so the failure comes in the
		// download itself and no install intent is recorded.
		servidor.stop();

		responder(AlertDialog.BUTTON_NEUTRAL);

		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains("Não foi possível baixar a atualização."));
		assertTrue(host.externos.isEmpty());
	}

	@Test
	public void semServidorAVerificacaoAoIniciarSeCalaEAPedidaAvisa() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		servidor.stop();

		// With the server down, the check at start-up shows nothing, while the check asked from
		// the menu shows msg_atualizacao.
		host = AppHost.iniciar(servidor.getPort()).aguardar();
		assertNull(AppHost.dialogo());

		clicar(R.id.tvw_princ_botao_atualizar);
		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.msg_atualizacao)));
		assertFalse(textoDialogo(), textoDialogo().contains(texto(R.string.AL005)));
	}
}
