/*
 * Starts the app, reads the manual's bytes from the assets, taps Ajuda, and checks the last intent
 * the host recorded in externos: a VIEW of application/pdf pointing at the copy on external
 * storage, whose bytes must equal the asset. It then overwrites the copy with three bytes and
 * turns on activity checking. The second tap must therefore copy the asset again and, with no
 * activity left to take the intent, show the toast.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;

/**
 * "Ajuda" copies the manual from the assets to external storage (when absent or different) and
 * asks for a PDF viewer; without one, a toast says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AjudaTest {

	@Test
	public void copiaOManualEAbreOVisualizadorDePdf() throws Exception {
		AppHost host = AppHost.iniciar();
		File manual = new File(Environment.getExternalStorageDirectory(), "ajuda/SGO-DU-ManualMobile.pdf");
		byte[] asset;
		try (InputStream entrada = host.atual().getAssets().open("ajuda/SGO-DU-ManualMobile.pdf")) {
			asset = entrada.readAllBytes();
		}

		Cenario.clicar(host, R.id.tvw_princ_botao_ajuda);
		Intent visualizar = host.externos.get(host.externos.size() - 1);
		assertEquals(Intent.ACTION_VIEW, visualizar.getAction());
		assertEquals("application/pdf", visualizar.getType());
		assertEquals(manual.getAbsolutePath(), visualizar.getData().getPath());
		assertArrayEquals(asset, Files.readAllBytes(manual.toPath()));

		Files.write(manual.toPath(), new byte[] { 1, 2, 3 });
		// With checkActivities(true), Robolectric fails startActivity when no activity resolves
		// the intent, which is how the app meets a device without a PDF viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Cenario.clicar(host, R.id.tvw_princ_botao_ajuda);
		assertArrayEquals(asset, Files.readAllBytes(manual.toPath()));
		assertEquals("Nenhum aplicativo para visualização de PDF foi encontrado.", ShadowToast.getTextOfLatestToast());
	}
}
