package br.gov.tordetra.sunce.dnit.sgo;

import android.app.Activity;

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

	/** Taps the view with this id on the screen on top and waits for what follows. */
	protected Activity clicar(int id) {
		host.atual().findViewById(id).performClick();
		return host.aguardar().atual();
	}
}
