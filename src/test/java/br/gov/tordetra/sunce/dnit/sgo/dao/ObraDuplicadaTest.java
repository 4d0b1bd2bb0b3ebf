/*
 * Starts a StubServer serving stubs/data, starts the app on its port, loads the tables with Carga,
 * and gets IObraBC from the RoboGuice injector of the current activity. Three calls to
 * verificarObrasDuplicadas follow: OAE 1 as stored, a lower-case copy of its name on via 1, and
 * the same name on via 2. The server is held in a field so the @After method can stop it even when
 * an assertion fails.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.Carga;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import roboguice.RoboGuice;
import sgostub.StubServer;

/**
 * ObraDAO.verificarObrasDuplicadas over the loaded OAE 1 ("Ponte sobre o Rio das Velhas", BR-040 /
 * MG): the name matches whatever its case, on the same via only, and a stored OAE is no duplicate
 * of itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraDuplicadaTest {

	private StubServer servidor;

	@After
	public void parar() {
		servidor.stop();
	}

	@Test
	public void mesmaViaENomeEmOutraOae() throws Exception {
		servidor = StubServer.start(0, new File("stubs/data"));
		AppHost host = Carga.carregar(AppHost.iniciar(servidor.getPort()));
		IObraBC obraBC = RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class);

		// obter(1L) returns OAE 1 as stored, so an empty list here means the check leaves out the
		// OAE's own record.
		assertTrue(obraBC.verificarObrasDuplicadas(obraBC.obter(1L)).isEmpty());

		// The name differs from the stored one only in case, and via 1 is the via of OAE 1, so
		// exactly that OAE comes back.
		List<ObraDuplicada> duplicadas = obraBC.verificarObrasDuplicadas(obra("ponte sobre o rio das velhas", 1L));
		assertEquals(1, duplicadas.size());
		assertEquals("1", duplicadas.get(0).getCodigoMobile());
		assertEquals("BR-040", duplicadas.get(0).getVia());
		assertEquals("MG", duplicadas.get(0).getUf());
		assertEquals("512.3", duplicadas.get(0).getKm());

		assertTrue(obraBC.verificarObrasDuplicadas(obra("Ponte sobre o Rio das Velhas", 2L)).isEmpty());
	}

	/**
	 * Builds an unsaved Obra holding only a name and a Via with an id, the two fields these checks
	 * vary.
	 */
	private static Obra obra(String identificacao, Long idVia) {
		Obra obra = new Obra();
		obra.setIdentificacao(identificacao);
		obra.setVia(new Via());
		obra.getVia().setId(idVia);
		return obra;
	}
}
