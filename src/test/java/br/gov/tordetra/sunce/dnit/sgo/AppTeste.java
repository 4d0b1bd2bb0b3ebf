package br.gov.tordetra.sunce.dnit.sgo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Before;

import sgostub.StubServer;

/**
 * Each test starts the stand-in server on a free port and the app pointed at it, from its launcher
 * intent; the server stops after the test.
 */
public abstract class AppTeste {

	protected StubServer servidor;
	protected AppHost host;

	@Before
	public void iniciarApp() throws Exception {
		servidor = StubServer.start(0, new File("stubs/data"));
		host = AppHost.iniciar(servidor.getPort());
	}

	@After
	public void pararServidor() {
		servidor.stop();
	}

	/** Taps the view with this id on the screen on top, which must show it, and waits for what follows. */
	protected Activity clicar(int id) {
		View view = host.atual().findViewById(id);
		assertTrue("not shown: " + view.getResources().getResourceEntryName(id), view.isShown());
		view.performClick();
		return host.aguardar().atual();
	}
}
