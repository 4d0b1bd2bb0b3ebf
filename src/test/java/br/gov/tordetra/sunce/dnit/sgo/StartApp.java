package br.gov.tordetra.sunce.dnit.sgo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sgostub.StubServer;

/**
 * The start (mvn -B -Pstart test): starts the stand-in server on the port of config.properties' ws.url,
 * launches the app from its launcher intent, lets it settle, prints the texts on the screen and on any
 * dialog, and saves screenshots under target/. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w800dp-h1280dp")
public class StartApp {

	@Test
	public void iniciar() throws Exception {
		Properties config = new Properties();
		InputStream entrada = getClass().getResourceAsStream("/config.properties");
		config.load(entrada);
		entrada.close();
		StubServer servidor = StubServer.start(new URL(config.getProperty("ws.url")).getPort(), new File("stubs/data"));
		try {
			AppHost host = AppHost.iniciar().aguardar();
			Activity tela = host.atual();
			System.out.println("== Tela: " + tela.getClass().getSimpleName());
			System.out.print(AppHost.textos(tela.getWindow().getDecorView()));
			salvar(tela.getWindow().getDecorView(), new File("target/start-tela.png"));
			Dialog dialogo = AppHost.dialogo();
			if (dialogo != null) {
				System.out.println("== Diálogo:");
				System.out.print(AppHost.textos(dialogo.getWindow().getDecorView()));
				salvar(dialogo.getWindow().getDecorView(), new File("target/start-dialogo.png"));
			}
		} finally {
			servidor.stop();
		}
	}

	private static void salvar(View view, File arquivo) throws Exception {
		Bitmap imagem = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(imagem));
		FileOutputStream saida = new FileOutputStream(arquivo);
		imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		saida.close();
		System.out.println("== Captura: " + arquivo.getPath());
	}
}
